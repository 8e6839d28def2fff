/*
 * Gift-prospect variant of GiftAudioData. It reports its own object type and table name, and
 * accepts a record only when its content category name, with spaces removed, equals one of two
 * fixed values. The copy constructor hands the source straight to the parent's copy constructor.
 */
package com.ixrino.basemediaapp.model.gifts.prospects;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;

public class GiftProspectAudioData extends GiftAudioData {
    
    @Override
    public ObjectType getType() {
        return ObjectType.GIFT_PROSPECT_AUDIO;
    }
    
    public GiftProspectAudioData() {
        super();
    }
    
    @Override
    public boolean verifyClassType() {
        // Spaces are stripped before comparing, so "Gift Pros MP3" matches. A null category name
        // returns false before replace is called.
        return (getContentCategoryTypeName() != null && (getContentCategoryTypeName().replace(" ", "")
                .equals("GiftProsMP3") 
                || getContentCategoryTypeName().replace(" ", "")
                .equals("GiftProsVideo")));        
    }
    
    @Override
    public String getTableName() {
        return "GiftProspectAudio";
    }
    
    public GiftProspectAudioData(GiftProspectAudioData giftAudioData) {
        super(giftAudioData);        
    }
}
