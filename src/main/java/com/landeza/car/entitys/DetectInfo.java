/*
 * Holds min and max date strings and int mileage bounds with their messages, plus lists of parts.
 * isSuccess is a string, not a boolean.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class DetectInfo {

    public String nextDateMessage;
    public String nextMileageMessage;
    public int minMileage;
    public String isSuccess;
    public int maxMileage;
    public String minDate;
    public List<Sa> engineerParts;
    public List<NextParts> nextParts;
    public List<KeyValue> parts;
    public String maxDate;

    /**
     * Groups a list of NextParts under a question id and an engineer name.
     */
    public class Sa implements Serializable {
        public String questionId;
        public String engineerName;
        public List<NextParts> parts;
    }
}
