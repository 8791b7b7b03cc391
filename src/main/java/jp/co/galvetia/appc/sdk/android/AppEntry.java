package jp.co.galvetia.appc.sdk.android;

/**
 * appC アプリ情報クラス
 */
public final class AppEntry {
	/** 解析済みの状態 */
	public static final int STATE_PARSED = 1;
	/** 状態 */
	private int state;
	private String rank;
	private String appId;
	private String appName;
	private String image;
	private String version;
	private String price;
	private String rating;
	private String description;
	private String moment;
	private String developer;
	private String screenshot;
	private String ratingCount;
	private String download;
	private String size;
	private String adAppsId;
	private String type;
	private String category;
	private String contentId;
	private String contentUrl;
	private String contentAuthor;
	private String contentPromoText;
	private String contentBody;
	private String contentDate;

	public void setState(int state) { this.state = state; }
	public void setRank(String rank) { this.rank = rank; }
	public void setAppId(String appId) { this.appId = appId; }
	public void setAppName(String appName) { this.appName = appName; }
	public void setImage(String image) { this.image = image; }
	public void setVersion(String version) { this.version = version; }
	public void setPrice(String price) { this.price = price; }
	public void setRating(String rating) { this.rating = rating; }
	public void setDescription(String description) { this.description = description; }
	public void setMoment(String moment) { this.moment = moment; }
	public void setAdAppsId(String adAppsId) { this.adAppsId = adAppsId; }
	public void setType(String type) { this.type = type; }
	public void setCategory(String category) { this.category = category; }
	public void setContentId(String contentId) { this.contentId = contentId; }
	public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
	public void setContentAuthor(String contentAuthor) { this.contentAuthor = contentAuthor; }
	public void setContentPromoText(String contentPromoText) { this.contentPromoText = contentPromoText; }
	public void setContentBody(String contentBody) { this.contentBody = contentBody; }
	public void setContentDate(String contentDate) { this.contentDate = contentDate; }

	public String getRank() { return rank; }
	public String getAppId() { return appId; }
	public String getAppName() { return appName; }
	public String getImage() { return image; }
	public String getVersion() { return version; }
	public String getPrice() { return price; }
	public String getRating() { return rating; }
	public String getDescription() { return description; }
	public String getMoment() { return moment; }
	public String getDeveloper() { return developer; }
	public String getScreenshot() { return screenshot; }
	public String getRatingCount() { return ratingCount; }
	public String getDownload() { return download; }
	public String getSize() { return size; }
	public String getAdAppsId() { return adAppsId; }
	public String getType() { return type; }
	public String getCategory() { return category; }
	public String getContentId() { return contentId; }
	public String getContentUrl() { return contentUrl; }
	public String getContentAuthor() { return contentAuthor; }
	public String getContentPromoText() { return contentPromoText; }
	public String getContentBody() { return contentBody; }
	public String getContentDate() { return contentDate; }
}
