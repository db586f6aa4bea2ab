package com.eldevio.models.entity.protocal2_1;

import com.eldevio.models.entity.protocalBD3.TCIMsg;

/**
 * 北斗 2.1 通信信息 TXR，BD3 TCI 的前身：
 * $BDTXR,信息类别,发信方地址,电文形式(0 汉字,1 代码,2 混发),发信时间,电文内容*校验
 * 字段存入 TCIMsg 的同名项，电文按 TCIMsg 的规则解码（代码/混发的 A4 开头为汉字，DD 开头为密文）。
 */
public class TXRMsg extends TCIMsg {

    public TXRMsg(byte[] datas) {
        // Defaults to plaintext decoding of the message.
        this(datas, true);
    }

    /**
     * @param isPlain false 时电文可能是密文（DD 开头），按 setMsgContentByJm 解密
     */
    public TXRMsg(byte[] datas, boolean isPlain) {
        super(datas);
        if (getVaild()) {
            String txr = getTcidata();
            // 电文内容可含逗号：取第五个逗号之后到最后一个 '*' 之前
            String[] params = txr.split(",", 6);
            // With fewer fields, only the parent's TCI parsing remains.
            if (params.length == 6) {
                // Cutting at the last '*' keeps any '*' inside the message text.
                String content = params[5].substring(0, params[5].lastIndexOf('*'));
                // TXR 电文形式 0/1/2 对应 TCI 编码种类：汉字 "1"，代码与混发 "2"（A4 开头为汉字）
                String category = "0".equals(params[3]) ? "1" : "2";
                setTransmittingTheID(params[2]);
                setTime(params[4]);
                // Keeps the raw 0/1/2 form; the mapped TCI category goes to setMsgType.
                setCodingCategories(params[3]);
                setMsgType(category);
                if (isPlain) {
                    setMsgContent(category, content);
                } else {
                    setMsgContentByJm(category, content);
                }
            }
        }
    }

    // 发信方地址
    public String getUserID() {
        return getTransmittingTheID();
    }

    public String getMsgContent() {
        return getCommunicationData();
    }
}
