/*
 * Serializable holder for one string field, mType, with a plain getter and setter.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;

public class Response_Fail implements Serializable
{
	private String mType;
	public String getmType()
	{
		return mType;
	}

	public void setmType(String mType)
	{
		this.mType = mType;
	}

	
}
