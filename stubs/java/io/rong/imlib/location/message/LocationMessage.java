// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.location.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** A location: latitude, longitude, place name (poi) and a map snapshot image. */
@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    private LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject o = parse(data);
        lat = o.optDouble("latitude");
        lng = o.optDouble("longitude");
        poi = o.optString("poi", null);
        // Here "content" is read as an image uri. In RongCloud's RC:LBSMsg payload, that key holds
        // the map thumbnail as base64-encoded JPEG data.
        String img = o.optString("content", null);
        imgUri = img == null ? null : Uri.parse(img);
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    @Override
    public byte[] encode() {
        return bytes(json("latitude", lat, "longitude", lng, "poi", poi, "content", imgUri == null ? null : imgUri.toString()));
    }

    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(poi);
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(android.os.Parcel in) {
            return new LocationMessage(in.createByteArray());
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
