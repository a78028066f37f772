// Stand-in for RongCloud IMLib message types (not served by any registry): only the members this app calls.
package io.rong.message;

import android.content.Context;
import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** A file: name, size in bytes, type (the extension) and its URL once uploaded. */
@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private String name;
    private long size;
    private String type;
    private int progress;

    private FileMessage() {
    }

    public FileMessage(byte[] data) {
        JSONObject o = parse(data);
        name = o.optString("name", null);
        size = o.optLong("size");
        type = o.optString("type", null);
        String url = o.optString("fileUrl", null);
        setFileUrl(url == null ? null : Uri.parse(url));
    }

    /** Name and type come from the uri's last segment; a file: uri also gives the size. */
    public static FileMessage obtain(Context context, Uri uri) {
        FileMessage message = new FileMessage();
        message.setLocalPath(uri);
        message.name = uri.getLastPathSegment();
        if (message.name != null && message.name.lastIndexOf('.') >= 0) {
            message.type = message.name.substring(message.name.lastIndexOf('.') + 1);
        }
        // Only a file: uri gets a size here. A content: uri keeps size 0 and takes the raw last
        // path segment as its name. RongCloud's SDK looks up both through the content resolver.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            message.size = new File(uri.getPath()).length();
        }
        return message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Uri getFileUrl() {
        return getMediaUrl();
    }

    public void setFileUrl(Uri fileUrl) {
        setMediaUrl(fileUrl);
    }

    @Override
    public byte[] encode() {
        Uri url = getFileUrl();
        return bytes(json("name", name, "size", size, "type", type, "fileUrl", url == null ? null : url.toString()));
    }

    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(name);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(android.os.Parcel in) {
            return new FileMessage(in.createByteArray());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
