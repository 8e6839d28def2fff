/*
 * Holds one process-wide agreement list in static fields, created empty by the first getInstance
 * call. initializeAgreementsToShow either adopts the given list or appends the agreements that
 * have no recorded action or a "skipped" status. It then sorts the list in place by order.
 */
package com.ixrino.basemediaapp.model.shareddata;

import com.ixrino.basemediaapp.model.agreements.Agreement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedAgreementData {

    private static List<Agreement> agreementList;
    private static SharedAgreementData sharedAgreementData;

    public static SharedAgreementData getInstance() {
        if (sharedAgreementData == null) {
            sharedAgreementData = new SharedAgreementData();
            agreementList = new ArrayList<>();
        }

        return sharedAgreementData;
    }


    public static List<Agreement> getAgreementList() {

        return agreementList;
    }

    public static void setAgreementList(List<Agreement> agreementList) {
        SharedAgreementData.agreementList = agreementList;
    }

    /**
     * Empties the list object itself, including one set through setAgreementList; the next
     * getInstance call creates a new empty list.
     */
    public static void clearData() {
        sharedAgreementData = null;
        agreementList.clear();
    }


    /**
     * Insertion sort by getOrder, ascending and stable: orders 3, 1, 2 become 1, 2, 3, and equal
     * orders keep their positions.
     */
    private void sortAgreementsByOrder() {
        int totalAgreements = getAgreementList().size();
        for (int i = 1; i < totalAgreements; i++) {
            Agreement agreement = getAgreementList().get(i);
            int order = agreement.getOrder();
            int j = i - 1;

            while ((j > -1) && getAgreementList().get(j).getOrder() > order) {
                getAgreementList().set(j + 1, getAgreementList().get(j));
                j--;
            }
            getAgreementList().set(j + 1, agreement);
        }
    }

    public void initializeAgreementsToShow(List<Agreement> agreements, HashMap<String, Object> userActionsForAgreements) {

        if (userActionsForAgreements == null || userActionsForAgreements.size() < 1) {
            // Adopts the caller's list, so the sort below reorders that same list.
            setAgreementList(agreements);
        } else {

            for (Agreement agreement : agreements) {

                // Each map value must be a HashMap with a String "status"; an agreement is kept
                // when its id has no entry or that status is "skipped".
                if (!userActionsForAgreements.containsKey(agreement.getId()) || ((String) ((HashMap) userActionsForAgreements.get(agreement.getId())).get("status")).equals("skipped")) {
                    agreement.setStatus("skipped");
                    // Appends to whatever the list holds already, so repeated calls add to earlier
                    // results.
                    getAgreementList().add(agreement);
                }

            }
        }
        sortAgreementsByOrder();
    }

}
