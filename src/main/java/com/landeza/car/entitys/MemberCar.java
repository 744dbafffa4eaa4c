/*
 * Serializable bean for one member's car: ids, brand, series, model and category names, plate,
 * purchase date, mileage, a set of statistics and a 4S link id. Besides plain accessors, it
 * derives display values from its own fields. getMileage caps the digit count, getPlateOrSery and
 * getPlateSpace build plate labels, and getBuyTimeText hides a purchase date that lies after the
 * server time. isLack and is4SCar test which fields are filled. Only the setters change state, so
 * each derived result depends on what was set before the call.
 */
package com.landeza.car.entitys;

import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车
 */
public class MemberCar implements Serializable{
	/**
	 * 关于4s
	 */
	private String carId4S;
	public String getUserEngineno()
	{
		return userEngineno;
	}
	public void setUserEngineno(String userEngineno)
	{
		this.userEngineno = userEngineno;
	}
	public String getUserChassisno()
	{
		return userChassisno;
	}
	public void setUserChassisno(String userChassisno)
	{
		this.userChassisno = userChassisno;
	}
	private String userEngineno;
	private String userChassisno;
	private String model;// 型号
	private String memberId;
	private String carId;
	private String brand;// 品牌
	private String category;// 类型
	private String sery;// 系列
	private String brandLogo;// 品牌 logo
	private String plate;// 车牌号
	private String buyTime;// 购买日期
	private int mileage;// 车辆行驶距离
	private String categoryId;
	private String modelId;
	private String brandId;
	private String seryId;// 车系id
	/**
	 * The statistics fields from score to isValid are only stored and returned by their setters
	 * and getters; none of the derived methods here reads them.
	 */
	private int score;
	private int maintenancecount;
	private double mpgavg;
	private int repaircount;
	private int mileageavg;
	private double maintenanceavg;
	private int maintenancemileage;
	private double feeavg;
	private double mileageavg1;
	private double mileageavg2;
	private int isValid;

	private int isDefault;
	/**
	 * 车型是否完整，为空或小于 0 时需要先完善车辆信息
	 */
	public Integer carType;
	public int getIsDefault()
	{
		return isDefault;
	}
	public void setIsDefault(int isDefault)
	{
		this.isDefault = isDefault;
	}
	public MemberCar() {
		super();
	}
	/**
	 * Fills eleven fields. The ids (categoryId, modelId, brandId, seryId, id, carId4S), the engine
	 * and chassis numbers and every statistic keep their defaults, so an object built only this
	 * way makes isLack return true until those ids are set.
	 */
	public MemberCar(String model, String memberId, String carId,
			String brand, String category, String sery, String brandLogo,
			String plate, String buyTime, int mileage, int isDefault) {
		super();
		this.model = model;
		this.memberId = memberId;
		this.carId = carId;
		this.brand = brand;
		this.category = category;
		this.sery = sery;
		this.brandLogo = brandLogo;
		this.plate = plate;
		this.buyTime = buyTime;
		this.mileage = mileage;
		this.isDefault = isDefault;
	}
	/**
	 * Caps the value at seven decimal digits by cutting the string, not by rounding: 123456789
	 * becomes "1234567" and is parsed back through CommonUtils.toIntOrDefault with 0 as the
	 * default. Values of seven digits or fewer pass through unchanged, and the field itself is
	 * never altered.
	 */
	public int getMileage() {
		// 超过 7 位时只取前 7 位
		if (String.valueOf(mileage).length()>7) {
			return CommonUtils.toIntOrDefault(String.valueOf(mileage).substring(0, 7), 0);
		}
		return mileage;
	}
	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getBrand() {
		return brand;
	}
	public String getSeryId()
	{
		return seryId;
	}
	public void setSeryId(String seryId)
	{
		this.seryId = seryId;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSery() {
		return sery;
	}

	public void setSery(String sery) {
		this.sery = sery;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public String getPlate() {
		return plate;
	}

	/**
	 * With a plate set, returns the plate. With none, it returns the literal "准车主" when seryId
	 * equals the fixed id that isZhunCheZhu also tests, and otherwise sery, which may itself be
	 * null.
	 */
	public String getPlateOrSery(){
		if(TextUtils.isEmpty(plate)){
			if(TextUtils.equals(seryId, "587ff17d-1025-4cc2-98d7-c44f746b60e6")){
				return "准车主";
			}
			return sery;
		}else{
			return plate;
		}
	}
	
	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public String getCategoryId()
	{
		return categoryId;
	}
	public void setCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}
	public String getModelId()
	{
		return modelId;
	}
	public void setModelId(String modelId)
	{
		this.modelId = modelId;
	}
	public void setBrandId(String brandId)
	{
		this.brandId = brandId;
	}
	public void setScore(int score)
	{
		this.score = score;
	}
	public void setMaintenancecount(int maintenancecount)
	{
		this.maintenancecount = maintenancecount;
	}
	public void setMpgavg(double mpgavg)
	{
		this.mpgavg = mpgavg;
	}
	public void setRepaircount(int repaircount)
	{
		this.repaircount = repaircount;
	}
	public void setMileageavg(int mileageavg)
	{
		this.mileageavg = mileageavg;
	}
	public void setMaintenanceavg(double maintenanceavg)
	{
		this.maintenanceavg = maintenanceavg;
	}
	public void setMaintenancemileage(int maintenancemileage)
	{
		this.maintenancemileage = maintenancemileage;
	}
	public void setFeeavg(double feeavg)
	{
		this.feeavg = feeavg;
	}
	public void setMileageavg1(double mileageavg1)
	{
		this.mileageavg1 = mileageavg1;
	}
	public void setMileageavg2(double mileageavg2)
	{
		this.mileageavg2 = mileageavg2;
	}
	public void setIsValid(int isValid)
	{
		this.isValid = isValid;
	}
	public String getBrandId()
	{
		return brandId;
	}
	public int getScore()
	{
		return score;
	}
	public int getMaintenancecount()
	{
		return maintenancecount;
	}
	public double getMpgavg()
	{
		return mpgavg;
	}
	public int getRepaircount()
	{
		return repaircount;
	}
	public int getMileageavg()
	{
		return mileageavg;
	}
	public double getMaintenanceavg()
	{
		return maintenanceavg;
	}
	public int getMaintenancemileage()
	{
		return maintenancemileage;
	}
	public double getFeeavg()
	{
		return feeavg;
	}
	public double getMileageavg1()
	{
		return mileageavg1;
	}
	public double getMileageavg2()
	{
		return mileageavg2;
	}
	public int getIsValid()
	{
		return isValid;
	}
	
	
	/**
	 * Turns every hyphen into a space, so "A-12345" becomes "A 12345"; a null or empty plate gives
	 * "" and replace is never reached.
	 */
	public String getPlateSpace(){
		if(TextUtils.isEmpty(plate)){
			return "";
		}
		return plate.replace("-", " ");
	}
	
	/**
	 * Returns "" for an empty purchase date, or for one that parses as yyyy-MM-dd to a moment
	 * after DateUtils.currentServerTime. In every other case, including a parse failure (which is
	 * only printed), the raw string goes to DateUtils.formatChineseDay.
	 */
	public String getBuyTimeText (){
		try {
			if(TextUtils.isEmpty(buyTime)){
				return "";
			}
			Date currentServerTime = DateUtils.currentServerTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date buyDate = sdf.parse(buyTime);
			if(buyDate.after(currentServerTime)){
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DateUtils.formatChineseDay(buyTime);
	}
	private String id;
	public void setId(String id){
		this.id = id;
	}
	
	public String getId(){
		return id;
	}
	
	/**
	 * Tests the same fixed series id as getPlateOrSery; the isEmpty check runs first, so equals is
	 * never called on a null seryId.
	 */
	public boolean isZhunCheZhu() {
		return !TextUtils.isEmpty(seryId)&&seryId.equals("587ff17d-1025-4cc2-98d7-c44f746b60e6");
	}
	
	/**
	 * True when any of plate, buyTime, seryId, brandId, modelId or categoryId is null or empty, or
	 * the raw mileage field is 0. It reads the field directly, so getMileage's truncation plays no
	 * part.
	 */
	public boolean isLack(){
		return TextUtils.isEmpty(plate) ||TextUtils.isEmpty(buyTime) ||TextUtils.isEmpty(seryId)
				||TextUtils.isEmpty(brandId)||TextUtils.isEmpty(modelId)||TextUtils.isEmpty(categoryId)||mileage==0;
	}
	
	
	public void setCarId4S(String carId4S){
		this.carId4S = carId4S;
	}
	
	public String getCarId4S(){
		return carId4S;
	}
	/**
	 * Any non-empty carId4S marks the car as a 4S car; null and "" both give false.
	 */
	public boolean is4SCar() {
		return !TextUtils.isEmpty(carId4S);
	}
	
}
