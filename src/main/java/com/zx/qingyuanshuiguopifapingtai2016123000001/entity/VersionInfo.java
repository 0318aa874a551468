/*
 * Serializable carrier for the server's version reply, so it can travel to the update dialog
 * inside a Bundle.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	public int versionCode;

	public String versionName;

	public String downloadUrl;

	public String description;
}
