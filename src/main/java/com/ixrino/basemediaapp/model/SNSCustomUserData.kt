/*
 * Holds nullable, mutable descriptors of the user, device and app, each set field by field by
 * callers. toString gives a readable dump of all thirteen fields.
 */
package com.ixrino.basemediaapp.model

class SNSCustomUserData {
    var platform: String? = null

    var primary: String? = null

    var appVersion: String? = null

    var pkgVersion: String? = null

    var localeIdentifier: String? = null

    var tenantId: String? = null

    var memberId: String? = null

    var marketCode: String? = null

    var deviceType: String? = null

    var appName: String? = null

    var timeZone: String? = null

    var appType: String? = null

    var pkgName: String? = null

    /**
     * Prints localeIdentifier under the label locale and primary without quotes. Unset fields
     * appear as null, for example platform='null'.
     */
    override fun toString(): String {
        return "SNSCustomUserData{" +
                "platform='" + platform + '\'' +
                ", locale='" + localeIdentifier + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", primary=" + primary +
                ", appName='" + appName + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", appType='" + appType + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", pkgVersion='" + pkgVersion + '\'' +
                '}'
    }
}
