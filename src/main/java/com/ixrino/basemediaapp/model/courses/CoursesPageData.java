/*
 * One page of a paged course listing as decoded from JSON: the page number, the total page count
 * and the courses on that page.
 */
package com.ixrino.basemediaapp.model.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoursesPageData {

    /**
     * Page numbers arrive as text and are not parsed here; convert them before comparing
     * numerically.
     */
    @Expose
    @SerializedName("pageNo")
    private String pageNo;

    @Expose
    @SerializedName("totalPages")
    private String totalPages;

    /**
     * Null until the JSON supplies "courses" or setCourses is called; the getter returns that same
     * list or null.
     */
    @Expose
    @SerializedName("courses")
    private List<CourseData> courses = null;

    public List<CourseData> getCourses() {
        return courses;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getTotalPages() {
        return totalPages;
    }


    public void setCourses(List<CourseData> courses) {
        this.courses = courses;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
