/*
 * Read-only reply body holding a version and a list of image paths. Being Serializable lets it
 * travel in an Intent or Bundle, but only if the List it holds is itself serializable.
 */
package com.telmero.mcop.network.web.response;

import java.io.Serializable;
import java.util.List;

/** 引导页: the images to show for an app version. */
public class GuideInfoResp implements Serializable {
    private String version;
    private List<String> imgPath;

    public String getVersion() { return version; }

    public List<String> getImgPath() { return imgPath; }
}
