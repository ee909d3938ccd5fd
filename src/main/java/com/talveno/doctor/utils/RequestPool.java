/*
 * Keeps a process-wide list of in-flight request keys, each the toString() of a RequestObject, so
 * callers can skip duplicates and count pending requests. The list is created on the first add,
 * and a null list reads as empty.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.RequestObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求池
 */
public class RequestPool {

    private static RequestPool requestPool;
    private List<String> requestList;

    public synchronized static RequestPool getInstance() {

        if (requestPool == null) {
            requestPool = new RequestPool();
        }
        return requestPool;
    }


    public void addRequest(RequestObject requestObject) {

        if (requestList == null) {
            requestList = new ArrayList<>();
        }

        // Adding a key that is already present, compared ignoring case, leaves the list unchanged,
        // so each key appears at most once.
        if (!isQuestExit(requestObject)) {
            requestList.add(requestObject.toString());
        }
    }


    public boolean isQuestExit(RequestObject requestObject) {

        if (requestList != null) {

            for (String object : requestList) {

                if (object.equalsIgnoreCase(requestObject.toString())) {
                    return true;
                }
            }
        }

        return false;
    }


    public int getRequestSize() {

        // Returns zero before the first add.
        return requestList!=null?requestList.size():0;
    }


    public void removeRequest(RequestObject requestObject) {

        if(requestList!=null){

            if (isQuestExit(requestObject)) {

                requestList.remove(requestObject.toString());
            }
        }
    }
}
