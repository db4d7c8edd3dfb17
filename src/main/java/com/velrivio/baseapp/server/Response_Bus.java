/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;

public class Response_Bus implements Serializable
{
}
