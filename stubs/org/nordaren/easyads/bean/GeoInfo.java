package org.nordaren.easyads.bean;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): a location handed to the SDK.
 */
public class GeoInfo {
}
