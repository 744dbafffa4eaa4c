/*
 * Wraps the remaining car service endpoints: engineer info, push clicks, version checks, insurance
 * and maintenance lookups, detection, fine queries and auto-query settings, and mileage reports.
 * It also covers reservation shops, creating, updating and removing cars, refueling records,
 * messages, ads, cities and home status. Every method forwards a fixed path, or a path field from
 * Constant, with the caller's params if any and the shared listener, to the RequestSender built in
 * the constructor. No method keeps state between calls, so the calls have no required order.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 车辆相关的各项服务接口
 * 
 */
public class CarServiceApi {
    /**
     * Set once in the constructor and passed unchanged to every request.
     */
    TextSelectCallback listener;

    /**
     * One sender per instance; no method creates another.
     */
    RequestSender requester;

    public CarServiceApi(TextSelectCallback listener) {
        this.listener = listener;
        requester = new RequestSender();
    }

    /**
     * 获取工程师信息
     * 
     */
    public void managerGetEngineer(RequestParams params) {
        requester.send("/car/managergetEngineer.action", params, listener);
    }

    /**
     * 用户点击推送消息的时候就调用此接口
     * 
     */
    public void clickPushMessage(RequestParams params) {
        requester.send("/clickPushMessage.action", params, listener);
    }

    /**
     * 检查app版本更新
     * 
     */
    public void checkVersion(RequestParams params) {
        requester.send("/checkVersion.action", params, listener);
    }

    /**
     * 获取过期的保险
     */
    public void getOverdueInsurance(RequestParams params) {
        requester.send("/car/getOverdueInsurance.action", params, listener);
    }

    /**
     * 判断当前用户的车是否有车型
     * 
     */
    public void isHaveModel() {
        // Takes no params and uses the two-argument send. getFineAutoConfigs, queryCitys,
        // getFineAreas, getRefuelOil, getUnreadMessageCount, getWinSeq, getAllCities and
        // getCityIndex do the same.
        requester.send("/car/isHaveModel.action", listener);
    }

    /**
     * 查寻保养项目
     */
    public void findMaintenances(RequestParams params) {
        requester.send("/car/findMaintenances.action", params, listener);
    }

    /**
     * 获取检测的部件
     * 
     */
    public void getDetectionParts(RequestParams params) {
        requester.send("/newapi/detection/parts", params, listener);
    }

    /**
     * 获取违章自动查询配置
     * 
     */
    public void getFineAutoConfigs() {
        requester.send("/newapi/fine/autoConfigs/get", listener);
    }

    /**
     * 添加违章自动查询配置
     */
    public void addFineAutoConfig(RequestParams params) {
        requester.send("/newapi/fine/autoConfigs/add", params, listener);
    }

    /**
     * 获取违章自动查询结果
     * 
     */
    public void getFineAutoResults(RequestParams params) {
        requester.send("/newapi/fine/autoResults/get", params, listener);
    }

    /**
     * 查询违章城市
     * 
     */
    public void queryCitys() {
        requester.send("/newapi/fine/queryCitys", listener);
    }

    /**
     * 查询里程报告
     * 
     */
    public void queryMileageReport() {
        // Passes null instead of a RequestParams, and passes 30 to RequestSender. That is the largest such
        // value among these API classes.
        requester.send("/newapi/line/v2/queryMileageReport", null, listener, 30);
    }

    /**
     * 请求预约店铺列表
     * 
     */
    public void getReservationShopList(RequestParams params) {
        // The path comes from Constant rather than a literal, so changing that field also changes
        // this request.
        requester.send(Constant.reservationShopListPath, params, listener);
    }

    /**
     * 增加爱车
     * 
     */
    public void createCar(RequestParams params) {
        // createCar, updateCar and removeCar here post to /newapi/car paths, while MemberApi's
        // updateCar and removeCar post to /car/ .action paths. Methods with the same name in the
        // two classes therefore reach different endpoints.
        requester.send("/newapi/car/creatCar", params, listener);
    }

    /**
     * 修改车辆
     * 
     */
    public void updateCar(RequestParams params) {
        requester.send("/newapi/car/updateCar", params, listener);
    }

    /**
     * 删除车辆
     * 
     */
    public void removeCar(RequestParams params) {
        requester.send("/newapi/car/removeCar", params, listener);
    }

    /**
     * 批量删除车辆
     * 
     */
    public void removeCarList(RequestParams params) {
        requester.send("/newapi/car/removeCarList", params, listener);
    }

    /**
     * 检验车牌正确性接口（新）
     * 
     */
    public void verifyPlateSeries(RequestParams params) {
        requester.send("/newapi/car/verifyPlateSery", params, listener);
    }

    /**
     * 获取违章汇总信息
     * 
     */
    public void getFineSummary(RequestParams params) {
        // The fine summary, list, areas and update calls use the /v2/fine prefix, separate from
        // the /newapi/fine auto-query calls above.
        requester.send("/v2/fine/summary", params, listener);
    }

    /**
     * 获取违章列表
     * 
     */
    public void getFineList(RequestParams params) {
        requester.send("/v2/fine/list", params, listener);
    }

    /**
     * 获取违章查询区域
     * 
     */
    public void getFineAreas() {
        requester.send("/v2/fine/areas", listener);
    }

    /**
     * 更新违章查询区域
     * 
     */
    public void updateFineAreas(RequestParams params) {
        requester.send("/v2/fine/updateAreas", params, listener);
    }

    /**
     * 根据月份获取加油（新）
     * 
     */
    public void getRefuelMonth(RequestParams params) {
        // The /newapi/refuel calls use different paths from CarCostApi's addRefueling,
        // updateRefueling and removeRefueling.
        requester.send("/newapi/refuel/month", params, listener);
    }

    /**
     * 获取油类型（新）
     * 
     */
    public void getRefuelOil() {
        requester.send("/newapi/refuel/oil", listener);
    }

    /**
     * 添加加油（新）
     * 
     */
    public void addRefuel(RequestParams params) {
        requester.send("/newapi/refuel/add", params, listener);
    }

    /**
     * 获取加油历史年份（新）
     * 
     */
    public void getRefuelYear(RequestParams params) {
        requester.send("/newapi/refuel/year", params, listener);
    }

    /**
     * 删除加油记录（新）
     * 
     */
    public void deleteRefuel(RequestParams params) {
        requester.send("/newapi/refuel/delete", params, listener);
    }

    /**
     * 获取上次加油的加油站
     * 
     */
    public void getRefuelLastStation(RequestParams params) {
        requester.send("/newapi/refuel/lastStation", params, listener);
    }

    /**
     * 更新加油（新）
     * 
     */
    public void updateRefuel(RequestParams params) {
        requester.send("/newapi/refuel/update", params, listener);
    }

    /**
     * 获取检测详情
     * 
     */
    public void getDetectionDetail(RequestParams params) {
        // The only call in this class with a fourth argument of 15; the other detection calls use
        // the three-argument send.
        requester.send("/newapi/detection/detail", params, listener,15);
    }

    /**
     * 获取检测首页
     * 
     */
    public void getDetectionIndex(RequestParams params) {
        requester.send("/newapi/detection/index", params, listener);
    }

    /**
     * 检测忽略本次
     * 
     */
    public void omitDetection(RequestParams params) {
        requester.send("/newapi/detection/omit", params, listener);
    }

    /**
     * 获取未读消息数
     * 
     */
    public void getUnreadMessageCount() {
        requester.send("/newapi/messageBox/unreadCount", listener);
    }

    /**
     * 添加保养执行情况
     * 
     */
    public void addMaints(RequestParams params) {
        requester.send("/newapi/maint/addMaints", params, listener);
    }

    /**
     * 查看评估详细信息
     * 
     */
    public void getEvaluatingDetail(RequestParams params) {
        // Same path as CarInfoApi.getEvaluationDetail.
        requester.send("/newapi/evaluating/detail", params, listener);
    }

    /**
     * 获取活动动态
     * 
     */
    public void getDynamicActivity(RequestParams params) {
        requester.send("/newapi/dynamic/activity", params, listener);
    }

    /**
     * 获取地址
     */
    public void getAddress(RequestParams params) {
        requester.send("/newapi/address/get", params, listener);
    }

    public void uploadAgdLog(RequestParams params) {
        requester.send("/newapi/log/agdLog", params, listener);
    }

    /**
     * 获取广告
     * 
     */

    public void getAd(RequestParams params) {
        requester.send("/newapi/ad/get", params, listener);
    }

    /**
     * 记录广告
     * 
     */
    public void logAd(RequestParams params) {
        requester.send("/newapi/ad/log", params, listener);
    }

    /**
     * 获取抽奖数据
     * 
     */
    public void getWinSeq() {
        requester.send("/newapi/index/winSeq", listener);
    }

    /**
     * 全部城市
     */
    public void getAllCities() {
        requester.send("/newapi/city/all", listener);
    }

    /**
     * 获取用户城市首页
     * 
     */
    public void getCityIndex() {
        requester.send("/newapi/city/index", listener);
    }

    /**
     * 保存城市选择
     */
    public void saveCity(RequestParams params) {
        requester.send("/newapi/city/save", params, listener);
    }

    /**
     * 获取首页预约状态
     * 
     */
    public void getReservationHomeStatus(RequestParams params) {
        requester.send("/newapi/reservation/homeStatus", params, listener);
    }
}
