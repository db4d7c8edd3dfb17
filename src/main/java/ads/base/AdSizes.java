/*
 * Static helpers that read an AdSize's size and flags or build new AdSize values, each forwarding
 * to one AdSize constructor or method; a null adSize makes every accessor throw
 * NullPointerException.
 */
package ads.base;

public abstract class AdSizes {
    public static int getWidth(AdSize adSize) {
        return adSize.getWidth();
    }

    public static int getHeight(AdSize adSize) {
        return adSize.getHeight();
    }

    public static AdSize createAdSize(int width, int height, String adUnitName) {
        return new AdSize(width, height, adUnitName);
    }

    /**
     * maxHeight is used twice: once as the constructor height, and again as the inline maximum
     * height stored after the inline flag is set.
     */
    public static AdSize createInlineSize(int width, int maxHeight) {
        AdSize adSize = new AdSize(width, maxHeight);
        adSize.setInline(true);
        adSize.setInlineMaxHeight(maxHeight);
        return adSize;
    }

    public static AdSize createAnchoredSize(int width, int height) {
        AdSize adSize = new AdSize(width, height);
        adSize.setAnchored(true);
        adSize.setAnchoredHeight(height);
        return adSize;
    }

    public static boolean isFullWidth(AdSize adSize) {
        return adSize.isFullWidth();
    }

    public static boolean isAutoHeight(AdSize adSize) {
        return adSize.isAutoHeight();
    }

    public static boolean isAutoWidth(AdSize adSize) {
        return adSize.isAutoWidth();
    }
}
