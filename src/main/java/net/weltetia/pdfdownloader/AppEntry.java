/*
 * Value holder for one promoted app row: title, description, icon resource id and the URL opened
 * when the row is tapped; only getters exist, so an entry does not change after construction.
 */
package net.weltetia.pdfdownloader;

public final class AppEntry {
    private String description;
    private int iconResId;
    private String title;
    private String url;

    /**
     * Defaults are empty texts, android.R.id.icon as the icon value and a null URL.
     */
    public AppEntry() {
        this.title = "";
        this.description = "";
        this.iconResId = android.R.id.icon;
        this.url = null;
    }

    public AppEntry(String title, String description, int iconResId, String url) {
        this.title = title;
        this.description = description;
        this.iconResId = iconResId;
        this.url = url;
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
