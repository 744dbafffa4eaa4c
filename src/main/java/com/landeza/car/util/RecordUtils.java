/*
 * Turns server record lists into display structures: the three most recent Voilate entries,
 * per-month buckets for each Get*.Info record type, and a mileage timeline grouped for rendering,
 * plus a content comparison for sortable lists and a POI coordinate pass. Each month grouping
 * method adds into a map the caller supplies, keyed by "yyyy-MM", and returns that same map, so
 * calling again with the same map accumulates. buildMileageReport splices history and next markers
 * into the report list, then hands it to groupMileageItems, which buckets entries by mileage and
 * orders the buckets from highest to lowest.
 */
package com.landeza.car.util;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.landeza.car.action.Constant;
import com.landeza.car.entitys.DetectInfo;
import com.landeza.car.entitys.GetBaoxian;
import com.landeza.car.entitys.GetBaoyang;
import com.landeza.car.entitys.GetChuxian;
import com.landeza.car.entitys.GetGuolu;
import com.landeza.car.entitys.GetTingche;
import com.landeza.car.entitys.GetWeixiu;
import com.landeza.car.entitys.GetWeizhang;
import com.landeza.car.entitys.GetYouHao;
import com.landeza.car.entitys.MileageReportInfoData;
import com.landeza.car.entitys.MileageReprotData;
import com.landeza.car.entitys.Voilate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecordUtils {
    public static int counter = 0;

    /**
     * Returns up to three entries, newest first. Times are sorted descending and each is matched
     * back to an entry not yet picked, so entries sharing a time are all returned; e.g. times 5,
     * 9, 9, 2 give both time-9 entries followed by the time-5 one.
     */
    public static List<Voilate> latestVoilates(List<Voilate> unhandledList) {
        List<Voilate> ret = new ArrayList<Voilate>();
        List<Long> voilateTimes = new ArrayList<Long>();
        for (Voilate voilate : unhandledList) {
            voilateTimes.add(voilate.time);
        }
        // Sorting then reversing gives descending order; every time is kept, duplicates included.
        Collections.sort(voilateTimes);
        Collections.reverse(voilateTimes);
        // Three or fewer entries are all returned; an empty input gives an empty list.
        if (unhandledList.size() <= 3) {
            for (Long long1 : voilateTimes) {
                ret.add(pickVoilate(unhandledList, long1, ret));
            }
        }
        else {
            for (int i = 0; i < 3; i++) {
                ret.add(pickVoilate(unhandledList, voilateTimes.get(i), ret));
            }
        }
        return ret;
    }

    /**
     * Returns the first entry with that time not already in picked, whose contains check relies on
     * Voilate.equals; returns null when no such entry exists.
     */
    private static Voilate pickVoilate(List<Voilate> unhandledList, long time, List<Voilate> picked) {
        for (Voilate voilate : unhandledList) {
            if (voilate.time == time && !picked.contains(voilate)) {
                return voilate;
            }
        }
        return null;
    }

    /**
     * Appends each item to the list for the month of created.time, an epoch-millisecond string,
     * starting a new list for a month not yet in ret; items without a created time are skipped.
     * With a UTC default time zone a time of "0" lands under "1970-01".
     */
    public static Map<String, List<GetYouHao.Info>> groupYouHaoByMonth(Map<String, List<GetYouHao.Info>> ret,
            List<GetYouHao.Info> byMonthlist) {
        // SimpleDateFormat uses the device's default time zone, so an item near a month boundary
        // can land in a different month on a device in another zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetYouHao.Info info : byMonthlist) {
            if (info.created == null || TextUtils.isEmpty(info.created.time)) {
                continue;
            }
            // Long.parseLong throws NumberFormatException for a non-numeric time, which ends the
            // whole grouping with the map only partly filled.
            String key = format.format(Long.parseLong(info.created.time));
            // Items keep their input order within a month; the order of months depends on the kind
            // of map the caller passes.
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetYouHao.Info> data = new ArrayList<GetYouHao.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;

    }

    /**
     * Same month bucketing as groupYouHaoByMonth, for GetBaoxian.Info keyed on created.time.
     */
    public static Map<String, List<GetBaoxian.Info>> groupBaoxianByMonth(Map<String, List<GetBaoxian.Info>> ret,
            List<GetBaoxian.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetBaoxian.Info info : byMonthlist) {
            if (info.created == null || TextUtils.isEmpty(info.created.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.created.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetBaoxian.Info> data = new ArrayList<GetBaoxian.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Buckets by outDate rather than created; items with dataType 1 first take planOutDate as
     * their outDate.
     */
    public static Map<String, List<GetBaoyang.Info>> groupBaoyangByMonth(Map<String, List<GetBaoyang.Info>> ret,
            List<GetBaoyang.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetBaoyang.Info info : byMonthlist) {
            //处理下次保养
            if (info.dataType == 1) {
                // This overwrites the input item's outDate, so the change stays on the item after
                // the call, and a null planOutDate makes the item skipped below.
                info.outDate = info.planOutDate;
            }
            if (info.outDate == null || TextUtils.isEmpty(info.outDate.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.outDate.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetBaoyang.Info> data = new ArrayList<GetBaoyang.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Same month bucketing for GetGuolu.Info, keyed on created.time.
     */
    public static Map<String, List<GetGuolu.Info>> groupGuoluByMonth(Map<String, List<GetGuolu.Info>> ret,
            List<GetGuolu.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetGuolu.Info info : byMonthlist) {
            if (info.created == null || TextUtils.isEmpty(info.created.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.created.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetGuolu.Info> data = new ArrayList<GetGuolu.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Same month bucketing for GetTingche.Info, keyed on created.time.
     */
    public static Map<String, List<GetTingche.Info>> groupTingcheByMonth(Map<String, List<GetTingche.Info>> ret,
            List<GetTingche.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetTingche.Info info : byMonthlist) {
            if (info.created == null || TextUtils.isEmpty(info.created.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.created.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetTingche.Info> data = new ArrayList<GetTingche.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Same month bucketing for GetWeizhang.Info, keyed on created.time.
     */
    public static Map<String, List<GetWeizhang.Info>> groupWeizhangByMonth(Map<String, List<GetWeizhang.Info>> ret,
            List<GetWeizhang.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetWeizhang.Info info : byMonthlist) {
            if (info.created == null || TextUtils.isEmpty(info.created.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.created.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetWeizhang.Info> data = new ArrayList<GetWeizhang.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Keyed on outDate, not created; items without an outDate time are left out.
     */
    public static Map<String, List<GetWeixiu.Info>> groupWeixiuByMonth(Map<String, List<GetWeixiu.Info>> ret,
            List<GetWeixiu.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetWeixiu.Info info : byMonthlist) {
            if (info.outDate == null || TextUtils.isEmpty(info.outDate.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.outDate.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetWeixiu.Info> data = new ArrayList<GetWeixiu.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Same month bucketing for GetChuxian.Info, keyed on created.time.
     */
    public static Map<String, List<GetChuxian.Info>> groupChuxianByMonth(Map<String, List<GetChuxian.Info>> ret,
            List<GetChuxian.Info> byMonthlist) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (GetChuxian.Info info : byMonthlist) {
            if (info.created == null || TextUtils.isEmpty(info.created.time)) {
                continue;
            }
            String key = format.format(Long.parseLong(info.created.time));
            if (ret.containsKey(key)) {
                ret.get(key).add(info);
            }
            else {
                List<GetChuxian.Info> data = new ArrayList<GetChuxian.Info>();
                data.add(info);
                ret.put(key, data);
            }
        }
        return ret;
    }

    /**
     * Builds a flat list that starts with a type-7 entry whose maxMileage is 1, then, when reports
     * is non-null, copies reports.reports in order and splices in a type-4 history entry built
     * from detectInfo and a type-5 next entry at currentMileage + 5 before the first report
     * already reached. The list is then grouped by groupMileageItems; a null reports yields only
     * the type-7 group.
     */
    public static List<List<MileageReportInfoData>> buildMileageReport(MileageReprotData reports, DetectInfo detectInfo) {
        List<MileageReportInfoData> datas = new ArrayList<MileageReportInfoData>();
        MileageReportInfoData top = new MileageReportInfoData();
        top.type = 7;
        top.maxMileage = 1;
        datas.add(top);
        if (reports != null) {
            if (detectInfo != null) {
                // added limits the insertion to once, before the first report whose maxMileage is
                // at or below currentMileage. Example: currentMileage 30 with reports at 50, 20,
                // 10 gives type 7, 50, history, next at 35, 20, 10.
                boolean added = false;
                for (MileageReportInfoData i : reports.reports) {
                    if (reports.currentMileage >= i.maxMileage && !added) {
                        MileageReportInfoData histInfo = new MileageReportInfoData();
                        // maintenanceTime is minDate alone when maxDate is empty or equal to it,
                        // otherwise both joined as "A~B".
                        if (TextUtils.isEmpty(detectInfo.maxDate) || detectInfo.maxDate.equals(detectInfo.minDate)) {
                            histInfo.maintenanceTime = detectInfo.minDate;
                        }
                        else {
                            histInfo.maintenanceTime = detectInfo.minDate + "~" + detectInfo.maxDate;
                        }

                        // The larger mileage is shown; minMileage is copied only when maxMileage
                        // is the larger and above zero, so min 12 and max 40 give a 12 to 40
                        // range, while min 40 and max 12 give just 40.
                        if (detectInfo.minMileage >= detectInfo.maxMileage) {
                            histInfo.maxMileage = detectInfo.minMileage;
                        }
                        else {
                            histInfo.maxMileage = detectInfo.maxMileage;
                            //如果最大行驶里程为0则不显示
                            if (detectInfo.maxMileage > 0) {
                                histInfo.minMileage = detectInfo.minMileage;
                            }
                        }
                        histInfo.parts = detectInfo.parts;
                        histInfo.type = 4;
                        datas.add(histInfo);
                        MileageReportInfoData nextInfo = new MileageReportInfoData();
                        nextInfo.type = 5;
                        // The next marker sits 5 above the current mileage, e.g. 30 gives 35.
                        nextInfo.maxMileage = reports.currentMileage + 5;
                        datas.add(nextInfo);
                        added = true;
                    }
                    datas.add(i);
                }
                // No report was at or below currentMileage, or the list was empty, so the history
                // and next entries go at the end.
                if (!added) {
                    MileageReportInfoData histInfo = new MileageReportInfoData();
                    if (TextUtils.isEmpty(detectInfo.maxDate) || detectInfo.maxDate.equals(detectInfo.minDate)) {
                        histInfo.maintenanceTime = detectInfo.minDate;
                    }
                    else {
                        histInfo.maintenanceTime = detectInfo.minDate + "~" + detectInfo.maxDate;
                    }

                    if (detectInfo.minMileage >= detectInfo.maxMileage) {
                        histInfo.maxMileage = detectInfo.minMileage;
                    }
                    else {
                        histInfo.maxMileage = detectInfo.maxMileage;
                        // 如果最大行驶里程为0则不显示
                        if (detectInfo.maxMileage > 0) {
                            histInfo.minMileage = detectInfo.minMileage;
                        }
                    }

                    histInfo.parts = detectInfo.parts;
                    histInfo.type = 4;
                    datas.add(histInfo);
                    MileageReportInfoData nextInfo = new MileageReportInfoData();
                    nextInfo.type = 5;
                    nextInfo.maxMileage = reports.currentMileage + 5;
                    datas.add(nextInfo);
                }
            }
            else {
                // Without detectInfo only the next marker is inserted, and the test is strict: a
                // report equal to currentMileage does not trigger it.
                boolean added = false;
                for (MileageReportInfoData i : reports.reports) {
                    if (reports.currentMileage > i.maxMileage && !added) {
                        MileageReportInfoData nextInfo = new MileageReportInfoData();
                        nextInfo.type = 5;
                        nextInfo.maxMileage = reports.currentMileage + 5;
                        datas.add(nextInfo);
                        added = true;
                    }
                    datas.add(i);
                }
                if (!added && detectInfo != null) {
                    MileageReportInfoData histInfo = new MileageReportInfoData();
                    if (TextUtils.isEmpty(detectInfo.maxDate) || detectInfo.maxDate.equals(detectInfo.minDate)) {
                        histInfo.maintenanceTime = detectInfo.minDate;
                    }
                    else {
                        histInfo.maintenanceTime = detectInfo.minDate + "~" + detectInfo.maxDate;
                    }
                    if (detectInfo.minMileage >= detectInfo.maxMileage) {
                        histInfo.maxMileage = detectInfo.minMileage;
                    }
                    else {
                        histInfo.maxMileage = detectInfo.maxMileage;
                        // 如果最大行驶里程为0则不显示
                        if (detectInfo.maxMileage > 0) {
                            histInfo.minMileage = detectInfo.minMileage;
                        }
                    }
                    histInfo.parts = detectInfo.parts;
                    histInfo.type = 4;
                    datas.add(histInfo);
                }
                // When every report's maxMileage is at least currentMileage, the next marker is
                // appended last.
                if (!added) {
                    MileageReportInfoData nextInfo = new MileageReportInfoData();
                    nextInfo.type = 5;
                    nextInfo.maxMileage = reports.currentMileage + 5;
                    datas.add(nextInfo);
                }
            }

        }
        List<List<MileageReportInfoData>> ret = groupMileageItems(datas);
        Logger.logHttp("");
        return ret;
    }

    /**
     * Splits items by type into one set for 1, 2 and 7 and another for 3 to 6, dropping other
     * types, gives each item its own single-item list keyed by maxMileage times 0.1, merges the
     * second set's lists into the first where keys coincide, and returns the lists in descending
     * key order.
     */
    private static List<List<MileageReportInfoData>> groupMileageItems(List<MileageReportInfoData> datas) {
        List<MileageReportInfoData> passedReports = new ArrayList<MileageReportInfoData>();
        List<MileageReportInfoData> pendingReports = new ArrayList<MileageReportInfoData>();
        for (MileageReportInfoData reportInfoData : datas) {
            switch (reportInfoData.type) {
                case 1:
                case 2:
                case 7:
                    passedReports.add(reportInfoData);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    pendingReports.add(reportInfoData);
                    break;
                default:
                    break;
            }
        }
        Map<Float, List<MileageReportInfoData>> group = new HashMap<Float, List<MileageReportInfoData>>();
        for (MileageReportInfoData mileageReportInfoData : passedReports) {
            // A repeated key within one set is moved down in 0.01 steps until free, so two type-1
            // items at mileage 50 get keys 5.0 and about 4.99 and stay in separate groups.
            if (group.containsKey(mileageReportInfoData.maxMileage * 0.1f)) {
                float delta = 0.01f;
                List<MileageReportInfoData> list = new ArrayList<MileageReportInfoData>();
                float key = mileageReportInfoData.maxMileage * 0.1f - delta;
                while (group.containsKey(key)) {
                    key = key - delta;
                }
                list.add(mileageReportInfoData);
                group.put(key, list);
            }
            else {
                List<MileageReportInfoData> list = new ArrayList<MileageReportInfoData>();
                float key = mileageReportInfoData.maxMileage * 0.1f;
                list.add(mileageReportInfoData);
                group.put(key, list);
            }
        }
        Map<Float, List<MileageReportInfoData>> group2 = new HashMap<Float, List<MileageReportInfoData>>();
        for (MileageReportInfoData mileageReportInfoData : pendingReports) {
            if (group2.containsKey(mileageReportInfoData.maxMileage * 0.1f)) {
                float delta = 0.01f;
                List<MileageReportInfoData> list = new ArrayList<MileageReportInfoData>();
                float key = mileageReportInfoData.maxMileage * 0.1f - delta;
                while (group2.containsKey(key)) {
                    key = key - delta;
                }
                list.add(mileageReportInfoData);
                group2.put(key, list);
            }
            else {
                List<MileageReportInfoData> list = new ArrayList<MileageReportInfoData>();
                float key = mileageReportInfoData.maxMileage * 0.1f;
                list.add(mileageReportInfoData);
                group2.put(key, list);
            }
        }
        // Each map holds one item per unique key, so a merged group has at most two items: the
        // type 1, 2 or 7 item first, then the type 3 to 6 item with the same key; a type-1 at 50
        // and a type-5 at 50 share the group at 5.0.
        for (Float float1 : group2.keySet()) {
            if (group.containsKey(float1)) {
                group.get(float1).addAll(group2.get(float1));
            }
            else {
                group.put(float1, group2.get(float1));
            }
        }
        Set<Float> keys = group.keySet();
        List<Float> keysList = new ArrayList<Float>();
        keysList.addAll(keys);
        // Sorting then reversing puts the highest mileage first; the type-7 entry at key 0.1
        // follows every group with a larger key.
        Collections.sort(keysList);
        Collections.reverse(keysList);
        List<List<MileageReportInfoData>> ret = new ArrayList<List<MileageReportInfoData>>();
        for (Float float1 : keysList) {
            ret.add(group.get(float1));
        }
        return ret;
    }

    /**
     * Sorts both lists in place, then compares them position by position with equals, so order is
     * ignored but duplicate counts must match: [b, a] against [a, b] is true, [a, a, b] against
     * [a, b, b] is false. Lists of different sizes return false and are left unsorted.
     */
    public static <T extends Comparable<T>> boolean isSameContent(List<T> list1, List<T> list2) {
        boolean ret = false;
        if(list1.size()==list2.size()){
            Collections.sort(list1);
            Collections.sort(list2);
            ret = true;
            for (int i = 0; i < list1.size(); i++) {
                if (!list1.get(i).equals(list2.get(i))) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * 仅读取每个POI的坐标，不做其他处理
     */
    public static void refreshPoiPoints(List<PoiItem> searchPois) {
        // Nothing is read unless both Constant.latitude and Constant.longitude are above zero.
        if (Constant.latitude > 0 && Constant.longitude > 0) {
            for (PoiItem poiItem : searchPois) {
                LatLonPoint llp = poiItem.getLatLonPoint();
                llp.getLongitude();
                llp.getLatitude();
            }
        }

    }
}
