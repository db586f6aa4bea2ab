/*
 * Decodes hex-text payloads about vehicle applications, orders and vehicle positions into CarApply
 * objects, with one CarApplyResultBean per vehicle or record. Each public parser walks its input
 * left to right by substring offsets, two characters per byte, passes each field through BDMethod
 * helpers, and stores both the raw hex text and the converted value. Length-prefixed fields
 * (names, plates, order numbers) move all later offsets. For repeated records, offsets are
 * recomputed from index 0 on each pass, and the consumed record is cut from the working string.
 * All methods are static and share no state; the private helpers format timestamps and get_nowtime
 * stamps each result with its parse time.
 */
package com.solroria.models;

import android.util.Log;

import com.eldevio.repository.tools.BDMethod;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stateless decoder: every parser builds and returns a fresh CarApply from its String argument and
 * keeps nothing between calls.
 */
public class Bd3CarApply {
    public static final int CarApplyHEAD = 28;//0x1C

    /**
     * Formats a count of seconds as local "yyyy-MM-dd HH:mm:ss" text through secondToDate, which
     * scales the count to milliseconds first.
     */
    private static String get_time(long second){
        secondToTime(second);
        return  secondToDate(second,"yyyy-MM-dd HH:mm:ss");


    }
    /**
     * A new SimpleDateFormat is built on each call, and it formats in the device's default time
     * zone, so the same input can print as different wall-clock times on devices set to other
     * zones.
     */
    private static String secondToDate(long seconds, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        // Calendar takes milliseconds, so the seconds value is multiplied by 1000; for example, 60
        // becomes 60000 ms, which is one minute after the epoch.
        calendar.setTimeInMillis(seconds * 1000);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String str = format.format(date);
        return str;

    }
    /**
     * Unlike get_time, the value is passed on unscaled, so callers must supply epoch milliseconds;
     * the parsers below use this for the 16-character id time field.
     */
    private static String get_time1(long second){
        return  secondToDate1(second,"yyyy-MM-dd HH:mm:ss");


    }
    private static String secondToDate1(long millis, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        // The argument is used directly as milliseconds; for example, 1000 formats as one second
        // after the epoch in the local zone.
        calendar.setTimeInMillis(millis);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String str = format.format(date);
        return str;

    }

    /**
     * Splits a second count into days, hours, minutes and seconds by successive division and
     * remainder; for example, 90061 gives 1 day, then 3661 left gives 1 hour, then 61 left gives 1
     * minute and 1 second.
     */
    private static String secondToTime(long second) {
        long days = second / 86400; //转换天数
        second = second % 86400; //剩余秒数
        long hours = second / 3600; //转换小时
        second = second % 3600; //剩余秒数
        long minutes = second / 60; //转换分钟
        second = second % 60; //剩余秒数
        // The day part appears only when at least one whole day is present; for example, 3661
        // yields "1小时，1分，1秒" with no day prefix.
        if (0 < days){
            return days + "天，" + hours + "小时，" + minutes + "分，" + second + "秒";
        }else {
            return hours + "小时，" + minutes + "分，" + second + "秒";
        }

    }
    /**
     * Layout: 8 chars id card, 16 chars id time, 8 chars bdcard, 2 chars plate byte count, the
     * plate, 2 skipped chars, then instruction text to the end. Nothing is caught, so a short
     * string or a non-numeric field throws to the caller.
     */
    public static CarApply carapply_checkd(String hexstring){
        Log.e("TAG", "carapply_checkd: "+hexstring );
        CarApply carApply = new CarApply();
        // Fields before the plate sit at fixed offsets, so chars 0 to 32 always hold id card, id
        // time and bdcard in that order.
        String head_id_card = hexstring.substring(0,8);
        carApply.setOri_id_card(head_id_card);
        carApply.setId_card(BDMethod.castHexStringToDcmString(head_id_card));

        // The 16-character time field is converted to a decimal string, parsed as a long, and
        // formatted as epoch milliseconds by get_time1.
        String head_id_time = hexstring.substring(8,24);
        carApply.setOri_id_time(head_id_time);
        String getTime = BDMethod.castHexStringToDcmString(head_id_time);
        // Long.parseLong throws NumberFormatException if the converted text is not a plain
        // integer, and this method does not catch it.
        long timelong = Long.parseLong(getTime);
        String g_time = get_time1(timelong);
        carApply.setId_time(g_time);

        String head_bdcard = hexstring.substring(24,32);
        carApply.setOri_bdcard(head_bdcard);
        carApply.setBdcard(BDMethod.castHexStringToDcmString(head_bdcard));

        // The count field gives bytes, so it is doubled to get characters; for example, a count of
        // 3 makes num 6, the plate spans chars 34 to 40, and instructions start at 42.
        int num = Integer.parseInt(BDMethod.castHexStringToDcmString(hexstring.substring(32,34)))*2;
        String plate_number = hexstring.substring(34,34+num);
        String real_plate_number = BDMethod.castHexStringToHanziString(plate_number);
        carApply.setOri_plate_number(plate_number);
        carApply.setPlate_number(real_plate_number);

        // The two characters right after the plate are passed over; a string that ends exactly
        // there gives empty instruction text, and a shorter one makes substring throw.
        String instructions = hexstring.substring(34+num+2);
        String real_instructions = BDMethod.castHexStringToHanziString(instructions);
        carApply.setInstructions(real_instructions);

        return carApply;
    }

    /**
     * Shares the first five fields with carapply_checkd, then reads a 2-char result state, skips 2
     * chars, and takes the rest as the reason text. Exceptions propagate to the caller.
     */
    public static CarApply carapply_result(String hexstring){
        CarApply carApply = new CarApply();
        String head_id_card = hexstring.substring(0,8);
        carApply.setOri_id_card(head_id_card);
        carApply.setId_card(BDMethod.castHexStringToDcmString(head_id_card));

        String head_id_time = hexstring.substring(8,24);
        carApply.setOri_id_time(head_id_time);
        String getTime = BDMethod.castHexStringToDcmString(head_id_time);
        long timelong = Long.parseLong(getTime);
        String g_time = get_time1(timelong);
        carApply.setId_time(g_time);

        Log.i("TAG", "carapply_result: "+BDMethod.castHexStringToDcmString(head_id_card));
        Log.i("TAG", "carapply_result: "+g_time);

        String head_bdcard = hexstring.substring(24,32);
        carApply.setOri_bdcard(head_bdcard);
        carApply.setBdcard(BDMethod.castHexStringToDcmString(head_bdcard));

        // Same plate sizing as carapply_checkd: a count of 4 makes num 8, so the plate spans chars
        // 34 to 42.
        int num = Integer.parseInt(BDMethod.castHexStringToDcmString(hexstring.substring(32,34)))*2;
        String plate_number = hexstring.substring(34,34+num);
        String real_plate_number = BDMethod.castHexStringToHanziString(plate_number);
        carApply.setOri_plate_number(plate_number);
        carApply.setPlate_number(real_plate_number);

        // The result state is kept as raw two-character hex text and is not converted; with num 8
        // it is chars 42 to 44.
        String result_state = hexstring.substring(34+num,34+num+2);
        carApply.setResult_state(result_state);

        // Two characters after the state are skipped, so with num 8 the reason runs from char 46
        // to the end; both the decoded and the raw reason are stored.
        String result_reason =  hexstring.substring(34+num+4);
        String real_result_reason = BDMethod.castHexStringToHanziString(result_reason);
        carApply.setResult_reason(real_result_reason);
        carApply.setOri_result_reason(result_reason);

        return carApply;

    }
    /**
     * Formats the current system time in the device's default time zone; the parsers use this as
     * the record's creation time rather than any time carried in the payload.
     */
    public static String get_nowtime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = sdf.format(curDate);
        return str;
    }

    /**
     * Reads only a 2-char order-number byte count and the order number that follows; any trailing
     * text is kept only inside the stored primitive data. Any exception is printed and null is
     * returned.
     */
    public static CarApply carApply_OrderNumber(String carApplyPrimitivdata){
        try {
            CarApply carApply = new CarApply();
            carApply.setPrimitiveData(carApplyPrimitivdata);

            // The first two characters are the order number's byte count; for example, a count of
            // 5 makes the order number span chars 2 to 12.
            String  order_sizestring= carApplyPrimitivdata.substring(0,2);
            int orderSize = Integer.parseInt(BDMethod.castHexStringToDcmString(order_sizestring));//订单号大小
            String  order_numberstring= carApplyPrimitivdata.substring(2,2+ (orderSize*2));
            String order_number = BDMethod.castHexStringToHanziString(order_numberstring);//订单号
            // Creation time reflects when this method ran, so parsing the same input twice gives
            // different create times.
            String create_time = get_nowtime();//创建时间 当前时间

            carApply.setCreate_time(create_time);
            carApply.setOrderNumberSize(BDMethod.castHexStringToDcmString(order_sizestring));
            carApply.setOrderNumber(order_number);
            carApply.setOrderNumberSizeString(order_sizestring);
            carApply.setOrderNumberString(order_numberstring);

            return carApply;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }

    }
    /**
     * Layout: order-number count and text, 2-char vehicle count, that many vehicle records (8-char
     * bdcard, name count and name, driver-name count and driver name), then two 34-char point
     * blocks for start and end. Any exception yields null.
     */
    public static CarApply carApply_issueResult(String carApplyPrimitivdata){
        try {
            CarApply carApply = new CarApply();
            carApply.setPrimitiveData(carApplyPrimitivdata);

            String  order_sizestring= carApplyPrimitivdata.substring(0,2);
            int orderSize = Integer.parseInt(BDMethod.castHexStringToDcmString(order_sizestring));//订单号大小
            String  order_numberstring= carApplyPrimitivdata.substring(2,2+ (orderSize*2));
            String order_number = BDMethod.castHexStringToHanziString(order_numberstring);//订单号
            String create_time = get_nowtime();//创建时间 当前时间


            carApply.setCreate_time(create_time);
            carApply.setOrderNumberSize(BDMethod.castHexStringToDcmString(order_sizestring));
            carApply.setOrderNumber(order_number);

            carApply.setOrderNumberSizeString(order_sizestring);
            carApply.setOrderNumberString(order_numberstring);


            //车辆数量
            int index = 2+ (orderSize*2);
            // The vehicle count follows the order number directly; with an order size of 5, index
            // is 12, the count is chars 12 to 14, and vehicle records start at 14.
            String terminalCount = carApplyPrimitivdata.substring(index,index+2);
            //进入车辆判断;
            String result_terminalDataString = carApplyPrimitivdata.substring(index+2);
            // The map is cleared before filling, so after the loop it holds keys 0 to carCount-1
            // in record order.
            carApply.getResultBeanHashMap().clear();
            int carCount = Integer.parseInt(BDMethod.castHexStringToDcmString(terminalCount));
            carApply.setCarcount(carCount);
            // With a count of 0 the loop does not run, and the point blocks are read from the
            // start of the text after the count.
            for (int i = 0; i < carCount ; i++) {


                // Offsets are relative to index 0 because, after each record is stored, the
                // record's text is cut from the working string with String.replace, which removes
                // every occurrence of that text, so the next record starts at 0.
                int BDStart = 0;
                int BDEnd = BDStart + (4 * 2);
                int NameLeightEnd = BDEnd + (1 * 2);
                // Example: a name count of 3 gives NameEnd = 10 + 6 = 16; a driver-name count of 0
                // then gives DriverNameLeightEnd and DriverNameEnd both 18, so the record is 18
                // chars long.
                int NameEnd = NameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(BDEnd, NameLeightEnd))) * 2);

                int DriverNameLeightEnd = NameEnd + (1 * 2);
                // The driver-name count is read from the two characters right after the name, so a
                // wrong name count shifts every later field of this record.
                int DriverNameEnd = DriverNameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(NameEnd, DriverNameLeightEnd))) * 2);


                //车辆信息
                String BDString = result_terminalDataString.substring(BDStart, BDEnd);
                String NameLengthString = result_terminalDataString.substring(BDEnd, NameLeightEnd);
                String NameString = result_terminalDataString.substring(NameLeightEnd, NameEnd);
                String DriverNameLengthString = result_terminalDataString.substring(NameEnd, DriverNameLeightEnd);
                String DriverNameString = result_terminalDataString.substring(DriverNameLeightEnd, DriverNameEnd);

                //实例车辆
                CarApplyResultBean resultBean = new CarApplyResultBean();
                resultBean.setBd_card(BDMethod.castHexStringToDcmString(BDString));
                resultBean.setName_size(BDMethod.castHexStringToDcmString(NameLengthString));
                resultBean.setName(BDMethod.castHexStringToHanziString(NameString));
                resultBean.setDrivername_size(BDMethod.castHexStringToDcmString(DriverNameLengthString));
                // A zero-length driver name skips the converter and stores an empty string.
                if (!DriverNameString.equals("")){
                    resultBean.setDrivername(BDMethod.castHexStringToHanziString(DriverNameString));
                }else {
                    resultBean.setDrivername("");
                    DriverNameString = "";
                }

                resultBean.setBd_cardstring(BDString);
                resultBean.setName_sizestring(NameLengthString);
                resultBean.setNamestring(NameString);
                resultBean.setDrivername_sizestring(DriverNameLengthString);
                resultBean.setDrivernamestring(DriverNameString);


                //加入列表
                carApply.getResultBeanHashMap().put(i, resultBean);
                //删除包
                result_terminalDataString = result_terminalDataString.replace(result_terminalDataString.substring(0, DriverNameEnd), "");
            }

            // After all vehicle records, exactly 68 characters must remain for the two point
            // blocks: each is a 2-char flag, 8-char time, 8-char longitude, 8-char latitude,
            // 4-char speed and 4-char direction. Fewer characters throw and cause null to be
            // returned.
            String startorderNumberString = result_terminalDataString.substring(0,34);
            String endorderNumberString = result_terminalDataString.substring(34,68);
            //起始点
            int startOrderNum       = Integer.parseInt(BDMethod.castHexStringToDcmString(startorderNumberString.substring(0,2)));
            // Flag bit 0x04 picks E over W and bit 0x02 picks N over S; for example, a flag value
            // of 6 gives E and N, and 2 gives W and N.
            int startOrderData = startOrderNum &0x04;
            if (startOrderData == 4){
                carApply.setLngOrinStart("E");
            }else {
                carApply.setLngOrinStart("W");
            }
            int startOrderData_lat = startOrderNum &0x02;
            if (startOrderData_lat == 2){
                carApply.setLatOrinStart("N");
            }else {
                carApply.setLatOrinStart("S");
            }
            carApply.setOridatastart(startorderNumberString.substring(0,2));

            carApply.setStartLocTime(BDMethod.castHexStringToDcmString(startorderNumberString.substring(2,10)));
            // Coordinates are integers scaled by one million; for example, 116397128 becomes
            // 116.397128 degrees, and the sign comes from the hemisphere letters, not from this
            // number.
            double longtu = Double.parseDouble(BDMethod.castHexStringToDcmString(startorderNumberString.substring(10,18))) / 1000000;
            carApply.setStartLng(longtu);
            double latu = Double.parseDouble(BDMethod.castHexStringToDcmString(startorderNumberString.substring(18,26))) / 1000000;
            carApply.setStartLat(latu);
            // Speed and direction are stored as their raw 4-character hex text, not converted.
            carApply.setSpeedstart(startorderNumberString.substring(26,30));
            carApply.setDirectionstart(startorderNumberString.substring(30,34));

            //结束点

            int endOrderNum       = Integer.parseInt(BDMethod.castHexStringToDcmString(endorderNumberString.substring(0,2)));
            int endOrderData = endOrderNum &0x04;
            if (endOrderData == 4){
                carApply.setLngOrinEnd("E");
            }else {
                carApply.setLngOrinEnd("W");
            }
            int endOrderData_lat = endOrderNum &0x02;
            if (endOrderData_lat == 2){
                carApply.setLatOrinEnd("N");
            }else {
                carApply.setLatOrinEnd("S");
            }

            carApply.setOridataend(endorderNumberString.substring(0,2));

            // The end-point time is stored as its raw 8-character hex text, while the start time
            // above is stored converted.
            carApply.setEndLocTime(endorderNumberString.substring(2,10));
            double longtuend = Double.parseDouble(BDMethod.castHexStringToDcmString(endorderNumberString.substring(10,18))) / 1000000;
            carApply.setEndLng(longtuend);
            double latuend = Double.parseDouble(BDMethod.castHexStringToDcmString(endorderNumberString.substring(18,26))) / 1000000;
            carApply.setEndLat(latuend);
            carApply.setSpeedend(endorderNumberString.substring(26,30));
            carApply.setDirectionend(endorderNumberString.substring(30,34));

            return carApply;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }

    }
    /**
     * Same layout and decoding as carApply_issueResult, field for field, including the vehicle
     * records and the two trailing point blocks, and it also returns null on any exception.
     */
    public static CarApply carApply_WorkOrderEnd(String carApplyPrimitivdata){
        try {
            CarApply carApply = new CarApply();
            carApply.setPrimitiveData(carApplyPrimitivdata);

            String  order_sizestring= carApplyPrimitivdata.substring(0,2);
            int orderSize = Integer.parseInt(BDMethod.castHexStringToDcmString(order_sizestring));//订单号大小
            String  order_numberstring= carApplyPrimitivdata.substring(2,2+ (orderSize*2));
            String order_number = BDMethod.castHexStringToHanziString(order_numberstring);//订单号
            String create_time = get_nowtime();//创建时间 当前时间


            carApply.setCreate_time(create_time);
            carApply.setOrderNumberSize(BDMethod.castHexStringToDcmString(order_sizestring));
            carApply.setOrderNumber(order_number);

            carApply.setOrderNumberSizeString(order_sizestring);
            carApply.setOrderNumberString(order_numberstring);


            //车辆数量
            int index = 2+ (orderSize*2);
            String terminalCount = carApplyPrimitivdata.substring(index,index+2);
            //进入车辆判断;
            String result_terminalDataString = carApplyPrimitivdata.substring(index+2);
            carApply.getResultBeanHashMap().clear();
            int carCount = Integer.parseInt(BDMethod.castHexStringToDcmString(terminalCount));
            carApply.setCarcount(carCount);
            for (int i = 0; i < carCount ; i++) {


                int BDStart = 0;
                int BDEnd = BDStart + (4 * 2);
                int NameLeightEnd = BDEnd + (1 * 2);
                int NameEnd = NameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(BDEnd, NameLeightEnd))) * 2);

                int DriverNameLeightEnd = NameEnd + (1 * 2);
                int DriverNameEnd = DriverNameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(NameEnd, DriverNameLeightEnd))) * 2);


                //车辆信息
                String BDString = result_terminalDataString.substring(BDStart, BDEnd);
                String NameLengthString = result_terminalDataString.substring(BDEnd, NameLeightEnd);
                String NameString = result_terminalDataString.substring(NameLeightEnd, NameEnd);
                String DriverNameLengthString = result_terminalDataString.substring(NameEnd, DriverNameLeightEnd);
                String DriverNameString = result_terminalDataString.substring(DriverNameLeightEnd, DriverNameEnd);

                //实例车辆
                CarApplyResultBean resultBean = new CarApplyResultBean();
                resultBean.setBd_card(BDMethod.castHexStringToDcmString(BDString));
                resultBean.setName_size(BDMethod.castHexStringToDcmString(NameLengthString));
                resultBean.setName(BDMethod.castHexStringToHanziString(NameString));
                resultBean.setDrivername_size(BDMethod.castHexStringToDcmString(DriverNameLengthString));
                if (!DriverNameString.equals("")){
                    resultBean.setDrivername(BDMethod.castHexStringToHanziString(DriverNameString));
                }else {
                    resultBean.setDrivername("");
                    DriverNameString = "";
                }

                resultBean.setBd_cardstring(BDString);
                resultBean.setName_sizestring(NameLengthString);
                resultBean.setNamestring(NameString);
                resultBean.setDrivername_sizestring(DriverNameLengthString);
                resultBean.setDrivernamestring(DriverNameString);


                //加入列表
                carApply.getResultBeanHashMap().put(i, resultBean);
                //删除包
                result_terminalDataString = result_terminalDataString.replace(result_terminalDataString.substring(0, DriverNameEnd), "");
            }

            String startorderNumberString = result_terminalDataString.substring(0,34);
            String endorderNumberString = result_terminalDataString.substring(34,68);
            //起始点
            int startOrderNum       = Integer.parseInt(BDMethod.castHexStringToDcmString(startorderNumberString.substring(0,2)));
            int startOrderData = startOrderNum &0x04;
            if (startOrderData == 4){
                carApply.setLngOrinStart("E");
            }else {
                carApply.setLngOrinStart("W");
            }
            int startOrderData_lat = startOrderNum &0x02;
            if (startOrderData_lat == 2){
                carApply.setLatOrinStart("N");
            }else {
                carApply.setLatOrinStart("S");
            }
            carApply.setOridatastart(startorderNumberString.substring(0,2));

            carApply.setStartLocTime(BDMethod.castHexStringToDcmString(startorderNumberString.substring(2,10)));
            double longtu = Double.parseDouble(BDMethod.castHexStringToDcmString(startorderNumberString.substring(10,18))) / 1000000;
            carApply.setStartLng(longtu);
            double latu = Double.parseDouble(BDMethod.castHexStringToDcmString(startorderNumberString.substring(18,26))) / 1000000;
            carApply.setStartLat(latu);
            carApply.setSpeedstart(startorderNumberString.substring(26,30));
            carApply.setDirectionstart(startorderNumberString.substring(30,34));

            //结束点

            int endOrderNum       = Integer.parseInt(BDMethod.castHexStringToDcmString(endorderNumberString.substring(0,2)));
            int endOrderData = endOrderNum &0x04;
            if (endOrderData == 4){
                carApply.setLngOrinEnd("E");
            }else {
                carApply.setLngOrinEnd("W");
            }
            int endOrderData_lat = endOrderNum &0x02;
            if (endOrderData_lat == 2){
                carApply.setLatOrinEnd("N");
            }else {
                carApply.setLatOrinEnd("S");
            }

            carApply.setOridataend(endorderNumberString.substring(0,2));

            carApply.setEndLocTime(endorderNumberString.substring(2,10));
            double longtuend = Double.parseDouble(BDMethod.castHexStringToDcmString(endorderNumberString.substring(10,18))) / 1000000;
            carApply.setEndLng(longtuend);
            double latuend = Double.parseDouble(BDMethod.castHexStringToDcmString(endorderNumberString.substring(18,26))) / 1000000;
            carApply.setEndLat(latuend);
            carApply.setSpeedend(endorderNumberString.substring(26,30));
            carApply.setDirectionend(endorderNumberString.substring(30,34));

            return carApply;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }

    }
    /**
     * Layout: 2-char vehicle count, then per vehicle an 8-char bdcard, a name count and name, a
     * 2-char hemisphere flag, 8-char time, 8-char longitude, 8-char latitude, 4-char speed and
     * 4-char direction. Any exception yields null.
     */
    public static CarApply carApply_NearCarInfo(String carApplyPrimitivdata){
        try {

            CarApply carApply = new CarApply();
            carApply.setPrimitiveData(carApplyPrimitivdata);

            String create_time = get_nowtime();//创建时间 当前时间
            carApply.setCreate_time(create_time);
            // The count comes first here; there is no order number in this message.
            int carCount = Integer.parseInt(BDMethod.castHexStringToDcmString(carApplyPrimitivdata.substring(0,2)));//车辆数量
            carApply.setCarcount(carCount);

            String result_terminalDataString = carApplyPrimitivdata.substring(2);

            carApply.getResultBeanHashMap().clear();


            for (int i = 0; i < carCount ; i++) {


                int BDStart = 0;
                int BDEnd = BDStart + (4 * 2);
                int NameLeightEnd = BDEnd + (1 * 2);
                // Only the name varies in width; every later field in the record is fixed, so the
                // name count alone sets the record length.
                int NameEnd = NameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(BDEnd, NameLeightEnd))) * 2);

                // Example: a name count of 2 gives NameEnd 14, flag to 16, time to 24, longitude
                // to 32, latitude to 40, speed to 44 and direction to 48, so the record is 48
                // chars.
                int OginEnd = NameEnd + (1 * 2);
                int TimeEnd = OginEnd + (4 * 2);
                int LongitudeEnd = TimeEnd + (4 * 2);
                int LatitudeEnd = LongitudeEnd + (4 * 2);
                int SpeedEnd = LatitudeEnd  + (2 * 2);
                // DirectionEnd is also the record length, and it is what gets cut from the working
                // string before the next pass.
                int DirectionEnd = SpeedEnd  + (2 * 2);

                //车辆信息
                String BDString = result_terminalDataString.substring(BDStart, BDEnd);
                String NameLengthString = result_terminalDataString.substring(BDEnd, NameLeightEnd);
                String NameString = result_terminalDataString.substring(NameLeightEnd, NameEnd);
                String OginLengthString = result_terminalDataString.substring(NameEnd, OginEnd);
                String TimeString = result_terminalDataString.substring(OginEnd, TimeEnd);
                String LongitudeString = result_terminalDataString.substring(TimeEnd, LongitudeEnd);
                String LatitudeString = result_terminalDataString.substring(LongitudeEnd, LatitudeEnd);
                String SpeedString = result_terminalDataString.substring(LatitudeEnd, SpeedEnd);
                String DirectionString = result_terminalDataString.substring(SpeedEnd, DirectionEnd);

                //实例车辆
                CarApplyResultBean resultBean = new CarApplyResultBean();
                resultBean.setBd_cardstring(BDString);
                resultBean.setBd_card(BDMethod.castHexStringToDcmString(BDString));
                resultBean.setName_sizestring(NameLengthString);
                resultBean.setName_size(BDMethod.castHexStringToDcmString(NameLengthString));
                resultBean.setNamestring(NameString);
                resultBean.setName(BDMethod.castHexStringToHanziString(NameString));
                // The per-vehicle flag uses the same bits as the point blocks: 0x04 for E,
                // otherwise W, and 0x02 for N, otherwise S.
                int hemisphereleftarg = Integer.parseInt(BDMethod.castHexStringToDcmString(OginLengthString));
                if ((hemisphereleftarg&0x04)==0x04){
                    resultBean.setLngOrin("E");
                }else {
                    resultBean.setLngOrin("W");
                }
                if ((hemisphereleftarg&0x02)==0x02){
                    resultBean.setLatOrin("N");
                }else {
                    resultBean.setLatOrin("S");
                }

                resultBean.setTimestring(TimeString);
                resultBean.setTime(BDMethod.castHexStringToDcmString(TimeString));
                resultBean.setLngstring(LongitudeString);
                // Scaled by one million as for the point blocks; for example, 39908692 becomes
                // 39.908692.
                double lngarg  = Double.parseDouble(BDMethod.castHexStringToDcmString(LongitudeString))/1000000;
                resultBean.setLng(lngarg);
                resultBean.setLatstring(LatitudeString);
                double latarg  = Double.parseDouble(BDMethod.castHexStringToDcmString(LatitudeString))/1000000;
                resultBean.setLat(latarg);
                // Unlike the point blocks, speed and direction here are stored converted rather
                // than as raw text.
                resultBean.setSpeed(BDMethod.castHexStringToDcmString(SpeedString));
                resultBean.setDirection(BDMethod.castHexStringToDcmString(DirectionString));

                //加入列表
                carApply.getResultBeanHashMap().put(i, resultBean);
                //删除包
                result_terminalDataString = result_terminalDataString.replace(result_terminalDataString.substring(0, DirectionEnd), "");
            }



            return carApply;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }

    }
    /**
     * Layout: 2-char record count, then per record a 2-char order-number count and the order
     * number, followed by a 34-char start block and a 34-char end block in the same format as the
     * point blocks of carApply_issueResult. Any exception yields null.
     */
    public static CarApply carapply_Nodispatch_requestrecord(String carApplyPrimitivdata){
        try {
            CarApply carApply = new CarApply();
            carApply.setPrimitiveData(carApplyPrimitivdata);

            String create_time = get_nowtime();//创建时间 当前时间
            carApply.setCreate_time(create_time);
            // This count gives records, not vehicles, but it is stored through setCarcount like
            // the other parsers.
            int carCount = Integer.parseInt(BDMethod.castHexStringToDcmString(carApplyPrimitivdata.substring(0,2)));//记录数量
            carApply.setCarcount(carCount);

            String result_terminalDataString = carApplyPrimitivdata.substring(2);

            carApply.getResultBeanHashMap().clear();


            for (int i = 0; i < carCount ; i++) {


                int OrderSizeStart = 0;
                int OrderSizeEnd = OrderSizeStart + (1 * 2);
                // The order number is the only variable-width field; for example, a count of 4
                // gives OrderNumberEnd 10.
                int OrderNumberEnd = OrderSizeEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(OrderSizeStart, OrderSizeEnd))) * 2);

                int OginEnd = OrderNumberEnd + (1 * 2);
                int TimeEnd = OginEnd + (4 * 2);
                int LongitudeEnd = TimeEnd + (4 * 2);
                int LatitudeEnd = LongitudeEnd + (4 * 2);
                int SpeedEnd = LatitudeEnd  + (2 * 2);
                int DirectionEnd = SpeedEnd  + (2 * 2);

                // The end block starts right where the start block ends, with the same six widths.
                int OginEndEnd       = DirectionEnd + (1 * 2);
                int TimeEndEnd       = OginEndEnd   + (4 * 2);
                int LongitudeEndEnd  = TimeEndEnd   + (4 * 2);
                int LatitudeEndEnd   = LongitudeEndEnd + (4 * 2);
                int SpeedEndEnd      = LatitudeEndEnd  + (2 * 2);
                // Continuing the count-of-4 example: DirectionEnd is 44 and DirectionEndEnd is 78,
                // so each such record takes 78 chars of the working string.
                int DirectionEndEnd  = SpeedEndEnd  + (2 * 2);


                //订单信息
                String OrderSizeString = result_terminalDataString.substring(OrderSizeStart, OrderSizeEnd);
                String OrderNumberString = result_terminalDataString.substring(OrderSizeEnd, OrderNumberEnd);
                String OginString = result_terminalDataString.substring(OrderNumberEnd, OginEnd);
                String TimeString = result_terminalDataString.substring(OginEnd, TimeEnd);
                String LongitudeString = result_terminalDataString.substring(TimeEnd, LongitudeEnd);
                String LatitudeString = result_terminalDataString.substring(LongitudeEnd, LatitudeEnd);
                String SpeedString = result_terminalDataString.substring(LatitudeEnd, SpeedEnd);
                String DirectionString = result_terminalDataString.substring(SpeedEnd, DirectionEnd);

                String OginEndString = result_terminalDataString.substring(DirectionEnd, OginEndEnd);
                String TimeEndString = result_terminalDataString.substring(OginEndEnd, TimeEndEnd);
                String LongitudeEndString = result_terminalDataString.substring(TimeEndEnd, LongitudeEndEnd);
                String LatitudeEndString = result_terminalDataString.substring(LongitudeEndEnd, LatitudeEndEnd);
                String SpeedEndString = result_terminalDataString.substring(LatitudeEndEnd, SpeedEndEnd);
                String DirectionEndString = result_terminalDataString.substring(SpeedEndEnd, DirectionEndEnd);

                //实例记录
                CarApplyResultBean resultBean = new CarApplyResultBean();
                resultBean.setOrder_sizestring(OrderSizeString);
                resultBean.setOrder_size(BDMethod.castHexStringToDcmString(OrderSizeString));
                resultBean.setOrder_numberstring(OrderNumberString);
                resultBean.setOrder_number(BDMethod.castHexStringToHanziString(OrderNumberString));
                resultBean.setHemispheredataStartString(OginString);
                // Start and end flags are decoded separately with bit 0x04 for E/W and 0x02 for
                // N/S, and each flag's raw text is stored as well.
                int hemisphereleftarg = Integer.parseInt(BDMethod.castHexStringToDcmString(OginString));
                if ((hemisphereleftarg&0x04)==0x04){
                    resultBean.setLngOrinStart("E");
                }else {
                    resultBean.setLngOrinStart("W");
                }
                if ((hemisphereleftarg&0x02)==0x02){
                    resultBean.setLatOrinStart("N");
                }else {
                    resultBean.setLatOrinStart("S");
                }

                resultBean.setTimeStartstring(TimeString);
                resultBean.setTimeStart(BDMethod.castHexStringToDcmString(TimeString));
                resultBean.setLngStartstring(LongitudeString);
                // Start and end coordinates both divide by one million, as elsewhere in this
                // class.
                double lngStart  = Double.parseDouble(BDMethod.castHexStringToDcmString(LongitudeString))/1000000;
                resultBean.setLngStart(lngStart);
                resultBean.setLatStartstring(LatitudeString);
                double latStart  = Double.parseDouble(BDMethod.castHexStringToDcmString(LatitudeString))/1000000;
                resultBean.setLatStart(latStart);
                resultBean.setSpeedStart(BDMethod.castHexStringToDcmString(SpeedString));
                resultBean.setDirectionStart(BDMethod.castHexStringToDcmString(DirectionString));

                resultBean.setHemispheredataEndString(OginEndString);
                int hemisphereleftargEnd = Integer.parseInt(BDMethod.castHexStringToDcmString(OginEndString));
                if ((hemisphereleftargEnd&0x04)==0x04){
                    resultBean.setLngOrinEnd("E");
                }else {
                    resultBean.setLngOrinEnd("W");
                }

                if ((hemisphereleftargEnd&0x02)==0x02){
                    resultBean.setLatOrinEnd("N");
                }else {
                    resultBean.setLatOrinEnd("S");
                }

                resultBean.setTimeEndstring(TimeEndString);
                resultBean.setTimeEnd(BDMethod.castHexStringToDcmString(TimeEndString));
                resultBean.setLngEndstring(LongitudeEndString);
                double lngEnd  = Double.parseDouble(BDMethod.castHexStringToDcmString(LongitudeEndString))/1000000;
                resultBean.setLngEnd(lngEnd);
                resultBean.setLatEndstring(LatitudeEndString);
                double latEnd  = Double.parseDouble(BDMethod.castHexStringToDcmString(LatitudeEndString))/1000000;
                resultBean.setLatEnd(latEnd);
                resultBean.setSpeedEnd(BDMethod.castHexStringToDcmString(SpeedEndString));
                resultBean.setDirectionEnd(BDMethod.castHexStringToDcmString(DirectionEndString));




                //加入列表
                carApply.getResultBeanHashMap().put(i, resultBean);
                //删除包
                result_terminalDataString = result_terminalDataString.replace(result_terminalDataString.substring(0, DirectionEndEnd), "");
            }



            return carApply;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }

    }

    /**
     * Layout: order-number count and text, a 2-char dispatcher field, a 2-char vehicle count, then
     * vehicle records shaped as in carApply_issueResult, with no trailing point blocks. Header
     * parsing sits outside the try, so failures there throw; only failures in the vehicle section
     * return null.
     */
    public static CarApply carapply_dispatch_requestrecord(String carApplyPrimitivdata){
        CarApply carApply = new CarApply();
        carApply.setPrimitiveData(carApplyPrimitivdata);

        String create_time = get_nowtime();//创建时间 当前时间
        carApply.setCreate_time(create_time);

        // A short string or a non-numeric count here throws straight to the caller, because the
        // try block only starts further down.
        String  order_sizestring= carApplyPrimitivdata.substring(0,2);
        int orderSize = Integer.parseInt(BDMethod.castHexStringToDcmString(order_sizestring));//订单号大小
        String  order_numberstring= carApplyPrimitivdata.substring(2,2+ (orderSize*2));
        String order_number = BDMethod.castHexStringToHanziString(order_numberstring);//订单号

        carApply.setOrderNumberSize(BDMethod.castHexStringToDcmString(order_sizestring));
        carApply.setOrderNumber(order_number);

        carApply.setOrderNumberSizeString(order_sizestring);
        carApply.setOrderNumberString(order_numberstring);

        // The dispatcher is the two characters right after the order number, stored as raw text;
        // with an order size of 5 that is chars 12 to 14.
        String  dispatcher_string= carApplyPrimitivdata.substring(2+ (orderSize*2),  (2+ (orderSize*2))+2);

        carApply.setDispatcher(dispatcher_string);

        //车辆数量
        int index = 2+ (orderSize*2) +2;
        // The count sits two characters later than in carApply_issueResult because of the
        // dispatcher field; with an order size of 5 it is chars 14 to 16.
        String terminalCount = carApplyPrimitivdata.substring(index,index+2);
        //进入车辆判断;
        String result_terminalDataString = carApplyPrimitivdata.substring(index+2);

        // Everything after the count is parsed inside this try, so a bad vehicle record makes the
        // whole result null.
        try {
            carApply.getResultBeanHashMap().clear();
            int carCount = Integer.parseInt(BDMethod.castHexStringToDcmString(terminalCount));
            carApply.setCarcount(carCount);
            for (int i = 0; i < carCount ; i++) {


                int BDStart = 0;
                int BDEnd = BDStart + (4 * 2);
                int NameLeightEnd = BDEnd + (1 * 2);
                int NameEnd = NameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(BDEnd, NameLeightEnd))) * 2);

                int DriverNameLeightEnd = NameEnd + (1 * 2);
                // Record sizing matches carApply_issueResult: 8 + 2 + name + 2 + driver name
                // characters, each length field doubled from bytes to characters.
                int DriverNameEnd = DriverNameLeightEnd + (Integer.parseInt(BDMethod.castHexStringToDcmString(result_terminalDataString.substring(NameEnd, DriverNameLeightEnd))) * 2);
                //车辆信息
                String BDString = result_terminalDataString.substring(BDStart, BDEnd);
                String NameLengthString = result_terminalDataString.substring(BDEnd, NameLeightEnd);
                String NameString = result_terminalDataString.substring(NameLeightEnd, NameEnd);
                String DriverNameLengthString = result_terminalDataString.substring(NameEnd, DriverNameLeightEnd);
                String DriverNameString = result_terminalDataString.substring(DriverNameLeightEnd, DriverNameEnd);

                //实例车辆
                CarApplyResultBean resultBean = new CarApplyResultBean();
                resultBean.setBd_card(BDMethod.castHexStringToDcmString(BDString));
                resultBean.setName_size(BDMethod.castHexStringToDcmString(NameLengthString));
                resultBean.setName(BDMethod.castHexStringToHanziString(NameString));
                resultBean.setDrivername_size(BDMethod.castHexStringToDcmString(DriverNameLengthString));
                // An empty driver-name field stores "" as the driver name, and the empty raw text
                // is stored unchanged below.
                if (!DriverNameString.equals("")){
                    resultBean.setDrivername(BDMethod.castHexStringToHanziString(DriverNameString));
                }else {
                    resultBean.setDrivername("");
                }
                resultBean.setBd_cardstring(BDString);
                resultBean.setName_sizestring(NameLengthString);
                resultBean.setNamestring(NameString);
                resultBean.setDrivername_sizestring(DriverNameLengthString);
                resultBean.setDrivernamestring(DriverNameString);

                //加入列表
                carApply.getResultBeanHashMap().put(i, resultBean);
                //删除包
                result_terminalDataString = result_terminalDataString.replace(result_terminalDataString.substring(0, DriverNameEnd), "");

            }
            return carApply;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }
    }
}
