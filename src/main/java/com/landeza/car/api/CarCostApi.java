/*
 * Wraps the car expense endpoints: totals, per-kind lists, and add, find, update and remove calls
 * for refueling, insurance, maintenance mileage, tolls, parking, fines and claims, plus a
 * last-reservation query. Every method is a single forward of a fixed path, the caller's params
 * when it takes any, and the shared listener to the RequestSender built in the constructor. No
 * method reads or changes the params. Several pairs of methods post to the same path under
 * different names, so each pair sends the same request. All calls made through one instance carry
 * the one listener.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 车辆各项费用的基础接口
 * 
 */
public class CarCostApi {
    /**
     * The callback given to every request from this instance; set once in the constructor.
     */
    TextSelectCallback listener;

    /**
     * Built once per instance, and every method below goes through it.
     */
    RequestSender requester;

    public CarCostApi(TextSelectCallback listener) {
        this.listener = listener;
        requester = new RequestSender();
    }

    /**
     * 获得当前车辆的所有统计
     * 
     */
    public void getAllTotal(RequestParams params) {
        // The only call in this class that passes the fourth argument 5; the rest use the three-
        // or two-argument send.
        requester.send("/car/getAllTotal.action", params, listener, 5);
    }

    /**
     * Same path as addFineRecord, so either name produces an identical request for the same
     * params.
     */
    public void addFine(RequestParams params) {
        requester.send("/car/addFine.action", params, listener);
    }

    /**
     * Same path as addMaintenanceMileageRecord. updateMaintenanceMileage and
     * updateMaintenanceMileageRecord likewise share one update path.
     */
    public void addMaintenanceMileage(RequestParams params) {
        requester.send("/car/addMaintenanceUpdateMileage.action", params, listener);
    }

    public void updateMaintenanceMileage(RequestParams params) {
        requester.send("/car/updateMaintenanceUpdateMileage.action", params, listener);
    }

    public void addMaintenanceMileageRecord(RequestParams params) {
        requester.send("/car/addMaintenanceUpdateMileage.action", params, listener);
    }

    public void updateMaintenanceMileageRecord(RequestParams params) {
        requester.send("/car/updateMaintenanceUpdateMileage.action", params, listener);
    }

    public void updateFine(RequestParams params) {
        requester.send("/car/updateFine.action", params, listener);
    }

    public void addFineRecord(RequestParams params) {
        requester.send("/car/addFine.action", params, listener);
    }

    public void getAllMybooks(RequestParams params) {
        requester.send("/car/getAllMybooks.action", params, listener);
    }

    public void getRefuelingList(RequestParams params) {
        requester.send("/car/getRefuelingList.action", params, listener);
    }

    public void getInsurance(RequestParams params) {
        requester.send("/car/getInsurance.action", params, listener);
    }

    /**
     * Shares its path with getMaintenanceListSummary, and findMaintenance shares one with
     * findMaintenanceRecord. Any difference in result can come only from the params the caller
     * passes.
     */
    public void getMaintenanceList(RequestParams params) {
        requester.send("/car/getListMaintenance.action", params, listener);
    }

    public void getToll(RequestParams params) {
        requester.send("/car/getToll.action", params, listener);
    }

    public void getParking(RequestParams params) {
        requester.send("/car/getParking.action", params, listener);
    }

    public void getFine(RequestParams params) {
        requester.send("/car/getFine.action", params, listener);
    }

    public void getMaintenanceListSummary(RequestParams params) {
        requester.send("/car/getListMaintenance.action", params, listener);
    }

    public void getClaim(RequestParams params) {
        requester.send("/car/getClaim.action", params, listener);
    }

    /**
     * Takes no params and uses the two-argument send, as do getInsuranceAgent, getLiability and
     * getOil, so these requests carry no body built here.
     */
    public void findMaintenanceItem() {
        requester.send("/car/findMaintenanceItem.action", listener);
    }

    public void getInsuranceAgent() {
        requester.send("/car/getInsuranceagent.action", listener);
    }

    public void addInsurance(RequestParams params) {
        requester.send("/car/addInsurance.action", params, listener);
    }

    public void addParking(RequestParams params) {
        requester.send("/car/addParking.action", params, listener);
    }

    public void addToll(RequestParams params) {
        requester.send("/car/addToll.action", params, listener);
    }

    public void getLiability() {
        requester.send("/car/getLiability.action", listener);
    }

    public void addClaim(RequestParams params) {
        requester.send("/car/addClaim.action", params, listener);
    }

    public void getOil() {
        requester.send("/car/getOil.action", listener);
    }

    public void addRefueling(RequestParams params) {
        requester.send("/car/addRefueling.action", params, listener);
    }

    public void findRefueling(RequestParams params) {
        requester.send("/car/findRefueling.action", params, listener);
    }

    public void findInsurance(RequestParams params) {
        requester.send("/car/findInsurance.action", params, listener);
    }

    public void findMaintenance(RequestParams params) {
        requester.send("/car/findMaintenance.action", params, listener);
    }

    public void findToll(RequestParams params) {
        requester.send("/car/findToll.action", params, listener);
    }

    public void findParking(RequestParams params) {
        requester.send("/car/findParking.action", params, listener);
    }

    public void findFine(RequestParams params) {
        requester.send("/car/findFine.action", params, listener);
    }

    public void findMaintenanceRecord(RequestParams params) {
        requester.send("/car/findMaintenance.action", params, listener);
    }

    public void findClaim(RequestParams params) {
        requester.send("/car/findClaim.action", params, listener);
    }

    public void updateRefueling(RequestParams params) {
        requester.send("/car/updateRefueling.action", params, listener);
    }

    public void updateInsurance(RequestParams params) {
        requester.send("/car/updateInsurance.action", params, listener);
    }

    public void updateToll(RequestParams params) {
        requester.send("/car/updateToll.action", params, listener);
    }

    public void updateParking(RequestParams params) {
        requester.send("/car/updateParking.action", params, listener);
    }

    public void updateClaim(RequestParams params) {
        requester.send("/car/updateClaim.action", params, listener);
    }

    /**
     * The remove methods only forward the caller's params. Which record is removed depends
     * entirely on what the caller put in them, since nothing is added here.
     */
    public void removeRefueling(RequestParams params) {
        requester.send("/car/removeRefueling.action", params, listener);
    }

    public void removeNot4SInsurance(RequestParams params) {
        requester.send("/car/removeNot4SInsurance.action", params, listener);
    }

    public void removeNot4SMaintains(RequestParams params) {
        requester.send("/car/removeNot4SMaintains.action", params, listener);
    }

    public void removeToll(RequestParams params) {
        requester.send("/car/removeToll.action", params, listener);
    }

    public void removeParkingFee(RequestParams params) {
        requester.send("/car/removeParkingFee.action", params, listener);
    }

    public void removeFine(RequestParams params) {
        requester.send("/car/removeFine.action", params, listener);
    }

    public void removeClaim(RequestParams params) {
        requester.send("/car/removeClaim.action", params, listener);
    }

    /**
     * 查询最后一次预约
     * 
     */
    public void getLastReservation(final RequestParams params) {
        // Posts to a /newapi path, unlike the car expense paths above, which all end in .action.
        requester.send("/newapi/reservation/getLastOne", params, listener);
    }

}
