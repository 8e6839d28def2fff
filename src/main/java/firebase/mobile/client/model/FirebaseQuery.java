/*
 * Holds the bounds for a query: counts from the front or the back, and numeric start and end
 * values. Boxed types let any of the four be null.
 */
package firebase.mobile.client.model;

public class FirebaseQuery {

    public Integer limitToFirst;
    public Integer limitToLast;
    public Long startAt;
    public Long endAt;

    public FirebaseQuery(Integer limitToFirst, Integer limitToLast, Long startAt, Long endAt) {
        this.limitToFirst = limitToFirst;
        this.limitToLast = limitToLast;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    public Long getEndAt() {
        return endAt;
    }

    public Integer getLimitToFirst() {
        return limitToFirst;
    }

    public Integer getLimitToLast() {
        return limitToLast;
    }

    public Long getStartAt() {
        return startAt;
    }
}
