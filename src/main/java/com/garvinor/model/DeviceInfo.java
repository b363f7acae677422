/*
 * Serializable holder of public device description strings, with no behavior of its own.
 */
package com.garvinor.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable{

	public String device;
	public String os_version;
	public String app_version;
	public String regid;
	public String serial;
}
