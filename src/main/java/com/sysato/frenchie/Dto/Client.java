package com.sysato.frenchie.Dto;

/**
 * The device's client record, kept in the preferences as JSON.
 */
public class Client {
}
