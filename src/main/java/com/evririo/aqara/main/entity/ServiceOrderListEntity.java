/*
 * Models the body returned by CommonApi.getServiceOrderList: a count plus a list of Operation
 * records. Each record carries operator, position, provider, order number, times and a status code
 * that the STATUS_ constants at the bottom of the class give names to. It is a plain mutable
 * holder, filled through setters or by field name, and has no logic of its own.
 */
package com.evririo.aqara.main.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ServiceOrderListEntity {

    /**
     * The count comes from the server; nothing in this class ties it to operationList.size(), so
     * the two values can differ.
     */
    private int count;
    private List<Operation> operationList;

    public int getCount() {
        return count;
    }

    public List<Operation> getOperationList() {
        return operationList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOperationList(List<Operation> operationList) {
        this.operationList = operationList;
    }

    /**
     * One entry of operationList; a default-constructed entry has null strings and zero numbers.
     */
    @Keep
    public static class Operation {
        private String operatorName;
        /**
         * The start time, end time and authTime are raw long values kept as received; this class
         * does no unit conversion and does not check that start comes before end.
         */
        private long operatorStartDatetime;
        private long operatorEndDatetime;
        private long authTime;

        public long getAuthTime() {
            return authTime;
        }

        public String getOperationOrderNo() {
            return operationOrderNo;
        }

        public int getOperationStatus() {
            return operationStatus;
        }

        public long getOperatorEndDatetime() {
            return operatorEndDatetime;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public long getOperatorStartDatetime() {
            return operatorStartDatetime;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        private String operationOrderNo;
        /**
         * Zero when never set, and zero is a value that none of the STATUS_ constants names.
         */
        private int operationStatus;
        private String positionId;
        private String positionName;
        private String serviceProviderName;

        public void setAuthTime(long authTime) {
            this.authTime = authTime;
        }

        public void setOperationOrderNo(String operationOrderNo) {
            this.operationOrderNo = operationOrderNo;
        }

        public void setOperationStatus(int operationStatus) {
            this.operationStatus = operationStatus;
        }

        public void setOperatorEndDatetime(long operatorEndDatetime) {
            this.operatorEndDatetime = operatorEndDatetime;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOperatorStartDatetime(long operatorStartDatetime) {
            this.operatorStartDatetime = operatorStartDatetime;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setServiceProviderName(String serviceProviderName) {
            this.serviceProviderName = serviceProviderName;
        }

    }

    /**
     * Named values for Operation.operationStatus; the codes skip 3, so a status of 0 or 3 matches
     * none of them.
     */
    public final static int STATUS_PROCESSING = 1;
    public final static int STATUS_COMPLETED = 2;
    public final static int STATUS_PENDING_AUTH = 4;

}
