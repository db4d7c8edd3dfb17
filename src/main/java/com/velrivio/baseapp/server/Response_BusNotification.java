/*
 * Serializable holder for a single string, mMediaMetaData, set and read through plain accessors.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;

public class Response_BusNotification implements Serializable
{
	private String mMediaMetaData;

	public String getmMediaMetaData()
	{
		return mMediaMetaData;
	}

	public void setmMediaMetaData(String mMediaMetaData)
	{
		this.mMediaMetaData = mMediaMetaData;
	}
}
