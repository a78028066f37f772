// Stand-in for BGAQRCode-Android (not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType { ONLY_QR_CODE, TWO_DIMENSION, ONE_DIMENSION, ALL }
