package com.dorrovo.argracesdk.common.entity;

/**
 * The language the cloud keeps for the user.
 */
public class ArgLanguageInfo {
}
