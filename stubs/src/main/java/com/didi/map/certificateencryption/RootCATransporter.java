package com.didi.map.certificateencryption;

/** Stand-in for the map SDK's pinned-certificate transport; the RPC stand-in sends plain okhttp. */
public class RootCATransporter {
}
