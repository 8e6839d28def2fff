package com.ixrino.basemediaapp.model.courses;

/**
 * A course received as a gift by a prospect: a CourseData parsed by Gson from the prospect gift
 * courses JSON.
 */
public class CourseProspectGiftData extends CourseData {

    public CourseProspectGiftData() {
    }

    /**
     * Copies what CourseData's copy constructor copies, plus the gift quantity.
     */
    public CourseProspectGiftData(CourseProspectGiftData courseProspectGiftData) {
        super(courseProspectGiftData);
        setQuantity(courseProspectGiftData.getQuantity());
    }
}
