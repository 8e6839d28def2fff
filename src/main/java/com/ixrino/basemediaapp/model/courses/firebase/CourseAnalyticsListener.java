/*
 * Callback for a course analytics lookup: success gives a CourseAnalytics, failure an error
 * message.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

public interface CourseAnalyticsListener {
    void onCourseRetrieved(CourseAnalytics analytics);

    void onError(String error);
}
