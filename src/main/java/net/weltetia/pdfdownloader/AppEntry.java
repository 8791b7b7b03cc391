package net.weltetia.pdfdownloader;

/**
 * One promo list row: title, description, icon resource and store URL.
 */
public final class AppEntry {
    private String description;
    private int iconResId;
    private String title;
    private String url;

    /**
     * Empty entry with a null URL.
     */
    public AppEntry() {
        this.title = "";
        this.description = "";
        this.iconResId = 16908294;
        this.url = null;
    }

    public AppEntry(String str, String str2, int i, String str3) {
        this.title = str;
        this.description = str2;
        this.iconResId = i;
        this.url = str3;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final String getUrl() {
        return this.url;
    }
}
