/*
 * Describes one entry of a popup menu that is built in code, not from JSON: a PopupOptionType, an
 * id, a title, left and right icon names, text and icon colors, an optional size and an info
 * string. Four constructors set different mixes of these, and afterwards only the title can
 * change, through setTitle. Fields a constructor does not set keep their initial values: id a
 * decoded string, size -1, and the icons and info null.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import app.popup2.PopupOptionType;

public class PopupOption
{
	private PopupOptionType type;
	private String id = StringDecoder.decode(-9120306887530263184L);
	private String title;

	private String leftIcon;
	private String rightIcon;
	private int textColor;
	/**
	 * getSize returns -1 for options built by the first three constructors. Only the last one
	 * supplies a size.
	 */
	private int size = -1;
	private int iconColor;

	private String info;

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public int getIconColor()
	{
		return iconColor;
	}

	public String getId()
	{
		return id;
	}

	public String getInfo()
	{
		return info;
	}

	public String getLeftIcon()
	{
		return leftIcon;
	}

	public String getRightIcon()
	{
		return rightIcon;
	}

	public int getSize()
	{
		return this.size;
	}

	public int getTextColor()
	{
		return textColor;
	}

	public String getTitle()
	{
		return title;
	}

	public PopupOptionType getType()
	{
		return type;
	}

	/****************************************************
	 *
	 *
	 * SETTERS
	 */

	public void setTitle(String title)
	{
		this.title = title;
	}

	/****************************************************
	 *
	 *
	 * CONSTRUCTORS
	 *
	 * @param type
	 * @param title
	 * @param leftIcon
	 * @param rightIcon
	 * @param textColor
	 */
	public PopupOption(PopupOptionType type, String title, String leftIcon, String rightIcon, int textColor)
	{
		this.type = type;
		this.title = title;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.textColor = textColor;
		// When only one color is passed, the icon uses the text color too. Only the third
		// constructor sets the two colors apart.
		this.iconColor = textColor;
	}

	public PopupOption(PopupOptionType type, String title, String id, String leftIcon, String rightIcon, int textColor)
	{
		StringDecoder.decode(-9120306891825230480L);
		this.type = type;
		this.title = title;
		this.id = id;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.textColor = textColor;
		this.iconColor = textColor;
	}

	/**
	 * Java picks this overload when the third argument is an int. That is what separates it from
	 * the constructor that takes an id string.
	 */
	public PopupOption(PopupOptionType type, String title, int textColor, String leftIcon, String rightIcon, int iconColor)
	{
		id = StringDecoder.decode(-9120306896120197776L);
		this.type = type;
		this.title = title;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.textColor = textColor;
		this.iconColor = iconColor;
	}

	/**
	 * The right icon is never set here, so it stays null. Size and info are set only by this
	 * constructor.
	 */
	public PopupOption(PopupOptionType type, String title, String leftIcon, int textColor, int size, String info)
	{
		id = StringDecoder.decode(-9120306900415165072L);
		this.type = type;
		this.title = title;
		this.leftIcon = leftIcon;
		this.textColor = textColor;
		this.iconColor = textColor;
		this.size = size;
		this.info = info;
	}
}
