/*
 * Connection settings for the chat server: an address, one or more ports, credentials, a topic and
 * a TLS flag. initPortsProtocol turns the port data into the portsProtocol list and can move one
 * port to the front. getServerUrl and getPortChat read from that list by index, so they depend on
 * it having run first. The credential getters prefer the secure fields, decoded with TextEncoder,
 * over the plain ones.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import app.util.TextEncoder;

import android.text.TextUtils;

import com.valtevel.woworker.beans.PortChat;
import com.valtevel.woworker.dto.BaseDto;

import strings.StringDecoder;

import java.util.ArrayList;

public class ResponseConfigChat extends BaseDto {

	@SerializedName("ip")
	private String ip;
	
	@SerializedName("port")
	private int port;
	
	@SerializedName("ports")
	private String ports;
	
	@SerializedName("username")
	private String userName;
	
	@SerializedName("password")
	private String password;
	
	@SerializedName("secure_username")
    private String userNameS;
    
    @SerializedName("secure_password")
    private String passwordS;
	
	@SerializedName("topic")
	private String topic;
	
	@SerializedName("tls")
	private boolean tls;

	@SerializedName("ports_protocol")
	private ArrayList<PortChat> portsProtocol;

	/**
	 * portsProtocol starts empty and is filled only by the "ports_protocol" key or by
	 * initPortsProtocol.
	 */
	public ResponseConfigChat() {
		ip = StringDecoder.decode(-9120293744930337424L);
		port = 0;
		ports = StringDecoder.decode(-9120293749225304720L);
		userName = StringDecoder.decode(-9120293753520272016L);
		password = StringDecoder.decode(-9120293757815239312L);
		userNameS = StringDecoder.decode(-9120293762110206608L);
		passwordS = StringDecoder.decode(-9120293766405173904L);
		topic = StringDecoder.decode(-9120293770700141200L);
		tls = false;
		portsProtocol = new ArrayList<PortChat>();
	}

    // Moves the first entry with the given port to the front of the list
    private void prioritizePort(String priorityPort){

        // The loop stops after the first match, so the remove and insert never shift an entry the
        // loop still has to visit. For example, [p1, p2, p3] with priority p2 becomes [p2, p1,
        // p3], and with no match the order is unchanged.
        boolean found = false;

        for (int i = 0; !found && i < portsProtocol.size(); i++) {

            PortChat portChat = portsProtocol.get(i);

            // This is an exact string comparison, so a token with surrounding spaces does not
            // match.
            if(portChat.getPort().equals(priorityPort)){
                portsProtocol.remove(portChat);
                portsProtocol.add(0,portChat);
                found = true;
            }
        }
    }

	public String getPassword() {

        String passwordEncoded = password;

        // The decoded secure password is used when it is non-empty; otherwise the plain password
        // is returned as sent.
        if(!TextUtils.isEmpty(passwordS))
            passwordEncoded = TextEncoder.decode(passwordS);

        return passwordEncoded;
    }

	/**
	 * An index past the end gives a placeholder PortChat built from a fixed string and 0 instead
	 * of throwing.
	 */
	public PortChat getPortChat(int index) {

	    PortChat chat;

        try{
            chat = portsProtocol.get(index);
        }
        catch (IndexOutOfBoundsException e){
            chat = new PortChat(StringDecoder.decode(-9120293817944781456L), 0);
        }

        return chat;
	}

	public int getPortChatCount() {
		return portsProtocol.size();
	}

	public String getTopic() {
		return topic;
	}

    public String getServerUrl(int index){

	    PortChat portChat;
        
        try{
            portChat = portsProtocol.get(index);
        }
        catch (IndexOutOfBoundsException e){

            // An out-of-range index falls back to the first entry, or to the plain port when the
            // list is empty. For example, index 3 with two entries uses entry 0.
            if(portsProtocol.size() > 0) {
                portChat = portsProtocol.get(0);
            }
            else {
                portChat = new PortChat(String.valueOf(this.port), 0);
            }
        }

        String sPort = portChat.getPort();

        // A port text that contains a fixed marker gets a fixed suffix appended before it is
        // joined into the URL.
        if(sPort.contains(StringDecoder.decode(-9120293783585043088L)))
            sPort += StringDecoder.decode(-9120293800764912272L);

	    // The URL is the entry's protocol, then the ip, a fixed separator and the port text, in
	    // that order.
	    return portChat.protocol() + this.ip + StringDecoder.decode(-9120293809354846864L) + sPort;
    }

    public void initPortsProtocol(String priorityPort){

        // The list is built only once, and later calls go straight to the priority step, so
        // entries are never duplicated.
        if(portsProtocol.size() == 0) {

            if (TextUtils.isEmpty(this.ports)) {
                portsProtocol.add(new PortChat(String.valueOf(port),0));
            }
            else {
                // Each token from splitting ports on a fixed separator becomes its own entry, in
                // order and untrimmed.
                for (String token : ports.split(StringDecoder.decode(-9120293774995108496L))) {
                    portsProtocol.add(new PortChat(String.valueOf(token),0));
                }
            }
        }

        // Without a priority port, the order stays as it was built or received.
        if(!TextUtils.isEmpty(priorityPort))
            prioritizePort(priorityPort);
    }

	public String getUserName() {

        String userNameEncoded = userName;

        // Same choice as getPassword: the decoded secure user name when present, otherwise the
        // plain one.
        if(!TextUtils.isEmpty(userNameS))
            userNameEncoded = TextEncoder.decode(userNameS);

        return userNameEncoded;
    }
}
