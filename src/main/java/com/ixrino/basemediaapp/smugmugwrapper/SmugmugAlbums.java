/*
 * Holds one SmugMug node, either an album or a folder, as Gson builds it from the API's "Node"
 * JSON. Each annotated field is bound to the key named in its @SerializedName. SmugmugParser fills
 * the two unannotated fields after parsing: parentKey records which node the entry was listed
 * under, and galleryCount holds the number of albums counted beneath a folder. Boolean and Integer
 * fields use wrapper types, so a key missing from the JSON leaves them null rather than false or
 * zero.
 */
package com.ixrino.basemediaapp.smugmugwrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmugmugAlbums {
    @SerializedName("ArchivedUri")
    @Expose
    public String archivedUri;
    /**
     * SmugmugParser.collectAlbums sets this to the NodeID of the folder whose children were
     * fetched, or to the project key for top-level nodes. computeGalleryCounts matches it against
     * each folder's nodeID.
     */
    public String parentKey;
    @SerializedName("DateAdded")
    @Expose
    public String dateAdded;
    @SerializedName("DateModified")
    @Expose
    public String dateModified;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("EffectivePrivacy")
    @Expose
    public String effectivePrivacy;
    @SerializedName("EffectiveSecurityType")
    @Expose
    public String effectiveSecurityType;
    @SerializedName("FileName")
    @Expose
    public String fileName;
    /**
     * collectAlbums unboxes this for every public folder to decide whether to fetch its children,
     * so folder nodes need this key present.
     */
    @SerializedName("HasChildren")
    @Expose
    public Boolean hasChildren;
    @SerializedName("HideOwner")
    @Expose
    public Boolean hideOwner;
    @SerializedName("HighlightImageUri")
    @Expose
    public String highlightImageUri;
    @SerializedName("ImageKey")
    @Expose
    public String imageKey;
    @SerializedName("IsRoot")
    @Expose
    public Boolean isRoot;
    @SerializedName("Name")
    @Expose
    public String name;
    /**
     * Serves as the match target for parentKey in computeGalleryCounts. It also builds the
     * "/api/v2/highlight/node/" + NodeID key that getSmugmugNodes looks up in the expansions.
     */
    @SerializedName("NodeID")
    @Expose
    public String nodeID;
    @SerializedName("Password")
    @Expose
    public String password;
    @SerializedName("PasswordHint")
    @Expose
    public String passwordHint;
    /**
     * collectAlbums keeps only nodes whose value equals "Public". It calls isEmpty on the value
     * first, so every node needs this key.
     */
    @SerializedName("Privacy")
    @Expose
    public String privacy;
    @SerializedName("ResponseLevel")
    @Expose
    public String responseLevel;
    @SerializedName("SecurityType")
    @Expose
    public String securityType;
    @SerializedName("SmugSearchable")
    @Expose
    public String smugSearchable;
    @SerializedName("SortDirection")
    @Expose
    public String sortDirection;
    @SerializedName("SortIndex")
    @Expose
    public Integer sortIndex;
    @SerializedName("SortMethod")
    @Expose
    public String sortMethod;
    /**
     * Starts as the node's own "ThumbnailUrl" value. getSmugmugNodes replaces it with the
     * highlight image's ThumbnailUrl whenever the response carries an expansions object.
     */
    @SerializedName("ThumbnailUrl")
    @Expose
    public String thumbnail;
    @SerializedName("Uri")
    @Expose
    public String uri;
    @SerializedName("UriDescription")
    @Expose
    public String uriDescription;
    /**
     * collectAlbums reads uris.getNode().getUri(), the ChildNodes entry, as the path used to fetch
     * a folder's children.
     */
    @SerializedName("Uris")
    @Expose
    public Uris uris;
    @SerializedName("ShowCoverImage")
    @Expose
    public Boolean showCoverImage;
    /**
     * collectAlbums compares this with "Album" and "Folder"; a public node of any other type goes
     * into neither list.
     */
    @SerializedName("Type")
    @Expose
    public String type;
    @SerializedName("UrlName")
    @Expose
    public String urlName;
    @SerializedName("UrlPath")
    @Expose
    public String urlPath;
    @SerializedName("WebUri")
    @Expose
    public String webUri;
    @SerializedName("WorldSearchable")
    @Expose
    public String worldSearchable;

    /**
     * Stays 0 until computeGalleryCounts runs. A folder then holds its direct albums plus the
     * counts of the folders listed under it.
     */
    public int galleryCount;

    public String getArchivedUri() {
        return archivedUri;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getDescription() {
        return description;
    }

    public String getEffectivePrivacy() {
        return effectivePrivacy;
    }

    public String getEffectiveSecurityType() {
        return effectiveSecurityType;
    }

    public String getFileName() {
        return fileName;
    }

    public int getGalleryCount() {
        return galleryCount;
    }

    public Boolean getHasChildren() {
        return hasChildren;
    }

    public Boolean getHideOwner() {
        return hideOwner;
    }

    public String getHighlightImageUri() {
        return highlightImageUri;
    }

    public String getImageKey() {
        return imageKey;
    }

    public Boolean getIsRoot() {
        return isRoot;
    }

    public String getName() {
        return name;
    }

    public String getNodeID() {
        return nodeID;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getResponseLevel() {
        return responseLevel;
    }

    public String getSecurityType() {
        return securityType;
    }

    public Boolean getShowCoverImage() {
        return showCoverImage;
    }

    public String getSmugSearchable() {
        return smugSearchable;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public String getSortMethod() {
        return sortMethod;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public String getUriDescription() {
        return uriDescription;
    }

    public Uris getUris() {
        return uris;
    }

    public String getUrlName() {
        return urlName;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getWebUri() {
        return webUri;
    }

    public String getWorldSearchable() {
        return worldSearchable;
    }

    public void setArchivedUri(String archivedUri) {
        this.archivedUri = archivedUri;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectivePrivacy(String effectivePrivacy) {
        this.effectivePrivacy = effectivePrivacy;
    }

    public void setEffectiveSecurityType(String effectiveSecurityType) {
        this.effectiveSecurityType = effectiveSecurityType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * computeGalleryCounts calls this first with a folder's direct album count, then once per
     * child folder with the running total.
     */
    public void setGalleryCount(int galleryCount) {
        this.galleryCount = galleryCount;
    }

    public void setHasChildren(Boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setHideOwner(Boolean hideOwner) {
        this.hideOwner = hideOwner;
    }

    public void setHighlightImageUri(String highlightImageUri) {
        this.highlightImageUri = highlightImageUri;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setIsRoot(Boolean isRoot) {
        this.isRoot = isRoot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    /**
     * collectAlbums calls this for every node in a batch, whatever its privacy or type, before any
     * filtering.
     */
    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordHint(String passwordHint) {
        this.passwordHint = passwordHint;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setResponseLevel(String responseLevel) {
        this.responseLevel = responseLevel;
    }

    /**
     * Writes the same field as setIsRoot.
     */
    public void setRoot(Boolean root) {
        isRoot = root;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public void setShowCoverImage(Boolean showCoverImage) {
        this.showCoverImage = showCoverImage;
    }

    public void setSmugSearchable(String smugSearchable) {
        this.smugSearchable = smugSearchable;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setSortMethod(String sortMethod) {
        this.sortMethod = sortMethod;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUriDescription(String uriDescription) {
        this.uriDescription = uriDescription;
    }

    public void setUris(Uris uris) {
        this.uris = uris;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setWebUri(String webUri) {
        this.webUri = webUri;
    }

    public void setWorldSearchable(String worldSearchable) {
        this.worldSearchable = worldSearchable;
    }
}
