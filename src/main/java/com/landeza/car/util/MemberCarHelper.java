/*
 * Keeps the signed-in user's member cars in two places: in memory on App.currentUser.memberCar,
 * and in prefs under "memberCarList", keyed by memberId. Reads prefer the in-memory list, and
 * saveMemberCarList writes both copies. refreshMemberCars asks QuestionApi.listCars for the list,
 * and MemberCarResponseHandler parses the reply and saves it through saveMemberCarList. The
 * default car is the first one whose isDefault is 1, or else the first car in the list.
 */
package com.landeza.car.util;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;
import java.util.List;

public class MemberCarHelper {

    /**
     * Returns the list of member cars
     */
    public static List<MemberCar> getMemberCarList() {
        // Returns an empty list when no user is signed in. A list loaded from prefs is not stored
        // back on the user, so prefs are read again on each call until a save fills memory.
        List<MemberCar> memberCars = new ArrayList<>();
        if (App.currentUser != null) {
            if (App.currentUser.memberCar != null) {
                memberCars = App.currentUser.memberCar;
            } else {
                List<MemberCar> memberCarList = (List<MemberCar>) CommonUtils.getFromPrefs(App.currentUser.memberId,
                        "memberCarList", new MemberCarListToken().getType());
                if (memberCarList == null) {
                    memberCarList = new ArrayList<>();
                }
                memberCars = memberCarList;
            }
        }
        return memberCars;
    }

    /**
     * Requires App.currentUser to be non-null. A null list is stored as an empty one in both
     * memory and prefs.
     */
    public static void saveMemberCarList(List<MemberCar> memberCars) {
        if (memberCars == null) {
            memberCars = new ArrayList<>();
        }
        App.currentUser.memberCar = memberCars;
        CommonUtils.saveToPrefs(App.currentUser.memberId, memberCars, "memberCarList");
    }

    /**
     * Returns the default member car, returns null if the member car does not
     * exists
     */
    public static MemberCar getDefaultMemberCar() {
        List<MemberCar> memberCars = getMemberCarList();
        return pickDefaultMemberCar(memberCars);
    }

    /**
     * Returns the member car with the specified member car ID
     */
    public static MemberCar findMemberCarById(String memberCarId) {
        List<MemberCar> memberCars = getMemberCarList();

        if (memberCars != null && memberCars.size() > 0) {
            for (MemberCar car : memberCars) {
                // Returns the first car whose id equals memberCarId, or null if there is none.
                if (TextUtils.equals(memberCarId, car.getCarId())) {
                    return car;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * The list must be non-null, and an empty list gives null. For example, isDefault values [0,
     * 1, 1] pick the second car, and [0, 0] falls back to the first.
     */
    public static MemberCar pickDefaultMemberCar(List<MemberCar> memberCars) {
        if (memberCars.size() == 0) {
            return null;
        }
        for (MemberCar memberCar : memberCars) {
            if (memberCar.getIsDefault() ==1) {
                return memberCar;
            }
        }
        return memberCars.get(0);
    }

    /**
     * Marks the given car as the default one and saves the list
     */
    public static void setDefaultMemberCar(MemberCar memberCar) {
        // memberCar must be non-null. If its id matches no car, every car is set to 0 and saved,
        // so pickDefaultMemberCar then returns the first car.
        List<MemberCar> memberCars = getMemberCarList();
        if (memberCars.size() == 0) {
            return;
        }
        for (MemberCar car : memberCars) {
            if (TextUtils.equals(car.getCarId(), memberCar.getCarId())) {
                car.setIsDefault(1);
            } else {
                car.setIsDefault(0);
            }
        }
        saveMemberCarList(memberCars);
    }

    /**
     * The handler is built in every case, but a request is sent only when a user with a memberId
     * is signed in; otherwise the callback is never called.
     */
    public static void refreshMemberCars(final TextSelectCallback callback) {
        Logger.logHttp("1");
        QuestionApi api = new QuestionApi(
                new MemberCarResponseHandler(callback));
        if ((App.currentUser != null) && (App.currentUser.memberId != null)) {

            RequestParams params = new RequestParams();
            params.put("memberId", App.currentUser.memberId);
            api.listCars(params);
            Logger.logHttp("2");
        }
    }
}
