// Stand-in for BGABanner (bingoogolapple, JitPack; not served by any registry): a banner's picture size limits (pages here show pictures at their own size).
package cn.bingoogolapple.bgabanner;

/**
 * Ignores its limits, unlike the library, which scales local pictures to them.
 */
public class BGALocalImageSize {
    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
    }
}
