/*
 * Holds one signature record: title, URL, GUID, status, name, type, link, a confidentiality flag,
 * a security PIN and an owner, all filled in by the constructor and read back through getters.
 */
package app.signature.data;

public class SignatureInfo {
    private String title;
    private String url;
    private String guid;
    private String status;
    private String name;
    /**
     * The only field declared final, so it cannot be reassigned after construction.
     */
    private final String type;
    private String link;
    private int confidential;
    private String securityPin;
    private String owner;

    /**
     * Arguments are stored as given, with no null or format checks, so each getter returns exactly
     * what the caller passed.
     */
    public SignatureInfo(String title, String url, String guid, String status, String name, String type, String link, int confidential, String securityPin, String owner) {
        this.title = title;
        this.url = url;
        this.guid = guid;
        this.status = status;
        this.name = name;
        this.type = type;
        this.link = link;
        this.confidential = confidential;
        this.securityPin = securityPin;
        this.owner = owner;
    }

    public String getGuid() {
        return guid;
    }

    public String getType() {
        return type;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getStatus() {
        return status;
    }

    public int getConfidential() {
        return confidential;
    }

    public String getOwner() {
        return owner;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
