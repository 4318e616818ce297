package com.dorrovo.argracesdk.family.entity;

/**
 * Indoor environment readings of a house.
 */
public class ArgHouseEnvironment {
}
