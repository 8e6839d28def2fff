/*
 * Serializable login result that Gson fills from JSON: the annotated fields bind snake_case keys
 * such as access_token and member_id. userValid, message and userName carry no annotations. They
 * are read only if the Gson instance does not exclude fields that lack @Expose, and then under
 * their Java names. Otherwise they are set only through setters or constructors. The no-argument
 * constructor seeds the names, memberId and sessionKey with empty strings and isPrimary with -1.
 * The other constructors leave unassigned fields at Java defaults. isValidData combines the
 * userValid flag with non-empty memberId and accessToken checks.
 */
package com.ixrino.basemediaapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonUserLogin implements Serializable {

    @Expose
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Defaults to false, and isValidData returns false while it is false, whatever the tokens
     * hold.
     */
    private boolean userValid;
    private String message;
    @Expose
    @SerializedName("expiration_time")
    private String expirationTime;
    @Expose
    @SerializedName("expires_in")
    private String expiresIn;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("is_primary")
    private int isPrimary;
    @Expose
    @SerializedName("member_id")
    private String memberId;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    @Expose
    @SerializedName("session_key")
    private String sessionKey;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    private String userName;

    /**
     * Gson builds instances through this no-argument constructor when one exists, so JSON without
     * first_name, last_name, is_primary, member_id or session_key keeps these defaults instead of
     * null. Tokens, expiry values, message and userName still start as null.
     */
    public GsonUserLogin() {
        firstName = "";
        lastName = "";
        isPrimary = -1;
        memberId = "";
        sessionKey = "";
    }

    /**
     * @return The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken The access_token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return The expirationTime
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    /**
     * @param expirationTime The expiration_time
     */
    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * @return The expiresIn
     */
    public String getExpiresIn() {
        return expiresIn;
    }

    /**
     * @param expiresIn The expires_in
     */
    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The isPrimary
     */
    public int getIsPrimary() {
        return isPrimary;
    }

    /**
     * @param isPrimary The is_primary
     */
    public void setIsPrimary(int isPrimary) {
        this.isPrimary = isPrimary;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * @param memberId The member_id
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The refreshToken
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @param refreshToken The refresh_token
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return The sessionKey
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * @param sessionKey The session_key
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * @return The tokenType
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * @param tokenType The token_type
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * accessToken stays null and userValid false, so isValidData on this object returns false
     * until both are set through setters.
     */
    public GsonUserLogin(String memberId, String userName) {
        super();
        this.memberId = memberId;
        this.userName = userName;
    }

    /**
     * firstName, lastName and sessionKey stay null here, unlike the empty strings of the
     * no-argument constructor, and isPrimary is 0.
     */
    public GsonUserLogin(boolean userValid, String memberId, String accessToken,
                               String userName) {
        super();
        this.userValid = userValid;
        this.memberId = memberId;
        this.accessToken = accessToken;
        this.userName = userName;
    }

    /**
     * sessionKey stays null and isPrimary 0, so code that reads them cannot rely on the
     * no-argument defaults.
     */
    public GsonUserLogin(boolean userValid, String memberId, String accessToken,
                               String userName, String firstName, String lastName) {
        super();
        this.userValid = userValid;
        this.memberId = memberId;
        this.accessToken = accessToken;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public boolean isUserValid() {
        return userValid;
    }

    public void setUserValid(boolean userValid) {
        this.userValid = userValid;
    }

    /**
     * Fails on null or zero length only; a memberId of a single space passes, because no trimming
     * is done.
     */
    private boolean isValidMemberId() {
        if (memberId != null && memberId.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as the member id check: null or zero length fails, and any other content passes.
     */
    private boolean isValidAccessToken() {
        if (accessToken != null && accessToken.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * All three parts must hold. For example, userValid true with memberId "42" and accessToken
     * null gives false, and a non-empty accessToken like "abc" turns it true.
     */
    public boolean isValidData() {
        if (userValid && isValidMemberId() && isValidAccessToken()) {
            return true;
        }
        return false;
    }

}
