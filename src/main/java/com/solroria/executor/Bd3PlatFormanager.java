/*
 * Decodes hex-string platform frames carried by TXRMsg or TCIMsg messages into typed records and
 * hands each record to every registered PlatformListener. receivedPlatform is the entry point.
 * decPlatform checks the frame marker, reads a control word whose bits say which header fields
 * follow, then walks the body element by element, dispatching on each element's one-byte tag.
 * Simple decoders return the unread remainder, so several elements can share one frame. The file,
 * association, car-apply and task-order decoders take the rest of the frame and end the walk.
 * Pages of multi-part transfers are held in static lists and maps across calls until every page
 * has arrived.
 */
package com.solroria.executor;

import android.util.Log;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.models.entity.protocalBD3.TCIMsg;
import com.eldevio.repository.tools.BDMethod;
import com.solroria.impl.PlatformListener;
import com.solroria.models.Bd3CarApply;
import com.solroria.models.Bd3Notification;
import com.solroria.models.Bd3ShortMsg;
import com.solroria.models.Bd3SimControl;
import com.solroria.models.Bd3TaskOrder;
import com.solroria.models.Bd3text;
import com.solroria.models.CarApply;
import com.solroria.models.NotificationObject;
import com.solroria.models.PackMultiFrame;
import com.solroria.models.SinglePostionObject;
import com.solroria.models.TaskOrder;
import com.solroria.models.TextObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All decoding state lives in static fields and every decoder is static, so an instance carries no
 * data; getInstance only hands out one shared object.
 */
public class Bd3PlatFormanager {
    /**
     * Every decoder iterates this list and calls the matching callback on each listener in list
     * order. With no listeners registered, frames are still parsed and their results dropped.
     * Nothing in this class adds to the list.
     */
    public static List<PlatformListener> platformListener = new ArrayList<>();
    /**
     * In-progress multi-page transfers, one PackMultiFrame per pack_message_id. An entry is added
     * when a page with both a file header and page data arrives. It is removed once it is
     * delivered, or once it turns out to be missing a page.
     */
    static List<PackMultiFrame> packMultiFrameList = new ArrayList<>();
    /**
     * Holds the instance created by getInstance; null until the first call.
     */
    public static Bd3PlatFormanager bd3PlatformHandler = null;
    /**
     * Maps pack_message_id + page - 1 to page - 1 for each picture or voice page seen, and is
     * handed whole to onRecPic and onRecVoice. Entries from all transfers share this map, and
     * nothing in this class removes them. Example: id 100 with page 3 gives key 102 and value 2.
     */
    public static Map<Integer, Integer> map = new HashMap<>();
    /**
     * Remembers the file name first seen for each pack_message_id. Later pages that arrive without
     * a header can then still be told apart as picture or voice by that name.
     */
    public static Map<Integer, String> map_check = new HashMap<>();

    public Bd3PlatFormanager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Bd3PlatFormanager getInstance() {
        if (bd3PlatformHandler == null) {
            bd3PlatformHandler = new Bd3PlatFormanager();
        }
        return bd3PlatformHandler;
    }

    /**
     * Reads a fixed 17-byte position record (34 hex characters) from the start of content into an
     * RMCMsg, and reports index 34 so callers can skip past it. The caller must already have
     * removed the element tag. Layout: one status byte, a 4-byte time, a 4-byte longitude, a
     * 4-byte latitude, a 2-byte speed and a 2-byte direction. Height and date are not set here.
     */
    private static SinglePostionObject SinglePostionObject(String content) {
        SinglePostionObject object = new SinglePostionObject();
        RMCMsg rmcMsg = new RMCMsg();

        // Each byte arrives as two hex characters, so every offset in this method counts
        // characters: byte n starts at character 2n.
        int status = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2)));

        // Status bits: 0x04 selects east over west, 0x02 north over south, and 0x01 fix status A
        // over V. Example: status 0x05 gives E, S and A.
        if ((status & 0x04) == 0x04) {
            rmcMsg.setLongOrin("E");
        } else {
            rmcMsg.setLongOrin("W");
        }

        if ((status & 0x02) == 0x02) {
            rmcMsg.setLatiOrin("N");
        } else {
            rmcMsg.setLatiOrin("S");
        }

        if ((status & 0x01) == 0x01) {
            rmcMsg.SetDWstaus("A");
        } else {
            rmcMsg.SetDWstaus("V");
        }

        // Time is stored as the raw 4-byte integer; no calendar conversion happens here.
        rmcMsg.SetTime(Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(2, 10))));
        Log.d("SinglePostionObject1: ", content.substring(2, 10));

        // Coordinates arrive as whole numbers scaled by one million, so a raw 116397128 becomes
        // 116.397128. The hemisphere lives only in the orientation letters set above, never in the
        // sign.
        rmcMsg.setLongitude(Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(10, 18))) / 1000000d);
        Log.d("SinglePostionObject2: ", content.substring(10, 18));
        rmcMsg.setLatitude(Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(18, 26))) / 1000000d);
        Log.d("SinglePostionObject3: ", content.substring(18, 26));
        // Speed and direction keep the converter's string output; only time and the coordinates
        // are parsed into numbers.
        rmcMsg.setSpeed(BDMethod.castHexStringToDcmString(content.substring(26, 30)));
        Log.d("SinglePostionObject4: ", content.substring(26, 30));
        rmcMsg.setDirection(BDMethod.castHexStringToDcmString(content.substring(30, 34)));
        Log.d("SinglePostionObject5: ", content.substring(30, 34));

        object.index = 34;
        object.rmcinfo = rmcMsg;
        return object;
    }

    /**
     * Reads a length-prefixed text field: a 2-byte byte count, then that many bytes of GBK text.
     * The caller must have removed the element tag. index is the number of hex characters
     * consumed, 4 + 2 × count; a count of 5 gives 14.
     */
    private static TextObject decTextObject(String content) {
        TextObject object = new TextObject();
        int length = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 4)));
        Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup30 len-> " + length);

        int index = 4 + length * 2;
        Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup30-> " + index + " = " + content.length());

        // If the GBK charset is unavailable, the exception is only printed and the text stays
        // empty. index still moves past the field, so the next element is found either way.
        String message = "";
        try {
            message = new String(BDMethod.castHexStringToBytes(content.substring(4, index)), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup32 textContent-> " + message);
        // index is measured from the start of the length field, so callers cut their content at it
        // to reach the next element.
        object.index = index;
        object.text = new Bd3text(message);
        return object;
    }

    /**
     * Reads a notification field: a 2-byte message id, a flagged length word, then GBK text. The
     * number of hex characters consumed is returned in index. Example: a length word of 0x8003
     * gives type 1 and 3 bytes of text, so index is 8 + 6 = 14.
     */
    private static NotificationObject decNotificationObject(String content) {
        NotificationObject object = new NotificationObject();
        int type = 0;
        int msgid = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 4)));

        int intLen = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(4, 8)));
        // 最高位为类型标志，其余为长度
        if ((intLen & 0x8000) == 0x8000) {
            type = 1;
        }
        intLen = intLen & 0x7fff;
        // Stays null if the charset lookup fails, so listeners can receive a Bd3Notification whose
        // message is null.
        String msg = null;
        try {
            msg = new String(BDMethod.castHexStringToBytes(content.substring(8, 8 + intLen * 2)), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Four characters of id and four of length precede the text, so the field ends 8 + 2 ×
        // length characters in.
        int index = 8 + intLen * 2;
        object.notify = new Bd3Notification(msgid, msg);
        object.notify.type = type;
        object.index = index;
        return object;
    }

    /**
     * Decodes one position element. It drops the one-byte tag, parses the 34-character record,
     * notifies onRecSingPos, and returns whatever follows so that decPlatform can continue with
     * the next element. When the record ends the body, an empty string comes back, and that stops
     * the decPlatform loop.
     */
    private static String decSinglePostion(String userId, String sIdentify, String rIdentify, String content) {
        content = content.substring(2);
        SinglePostionObject object = SinglePostionObject(content);
        if (content.length() == object.index) {
            content = "";
        } else {
            content = content.substring(object.index);
        }
        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
            platformListener.onRecSingPos(userId, sIdentify, rIdentify, object.rmcinfo);
        }
        return content;
    }

    /**
     * Decodes a count byte followed by that many back-to-back position records. The records are
     * collected in order, and onRecMultiplePos is notified once with the whole list. Example: a
     * count of 2 consumes 2 + 2 × 34 = 70 hex characters after the tag. A count of 0 yields an
     * empty list, which is still delivered.
     */
    private static String decMultiplePostion(String userId, String sIdentify, String rIdentify, String content) {
        content = content.substring(2);
        List<RMCMsg> list = new ArrayList<>();
        int all_single = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2)));
        int index = 2;
        // Each record reports a length of 34, which moves index to the start of the next record.
        for (int i = 0; i < all_single; i++) {
            SinglePostionObject object = SinglePostionObject(content.substring(index));
            index += object.index;
            list.add(object.rmcinfo);
        }
        if (content.length() == index) {
            content = "";
        } else {
            content = content.substring(index);
        }
        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
            platformListener.onRecMultiplePos(userId, sIdentify, rIdentify, list);
        }
        return content;
    }

    /**
     * Decodes a one-byte control type, a one-byte length, and that many bytes holding a decimal
     * number written as text. The number and its byte length go into a Bd3SimControl, and the
     * remainder after the element is returned.
     */
    private static String decSimControl(String userId, String sIdentify, String rIdentify, String content) {
        content = content.substring(2);

        int simControlType = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2)));

        int len = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(2, 4)));

        // new String without a charset uses the platform default. The bytes must spell only
        // digits: the characters 1, 2 and 3 give 123, and anything else makes parseLong throw
        // NumberFormatException.
        long mvlContent = Long.parseLong(new String(BDMethod.castHexStringToBytes(content.substring(4, 4 + len * 2))));

        Bd3SimControl bd3SimControl = new Bd3SimControl(mvlContent, len);

        // The element spans 4 + 2 × len characters; a len of 3 ends it at character 10.
        if (content.length() == (4 + len * 2)) {
            content = "";
        } else {
            content = content.substring(4 + len * 2);
        }
        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
            platformListener.onRecSimControl(userId, sIdentify, rIdentify, simControlType, bd3SimControl);
        }
        return content;
    }

    /**
     * Strips the text tag, decodes one length-prefixed GBK string and notifies onRecText. It is
     * also used on a reassembled multi-page .text transfer, whose joined pages begin with the same
     * tag.
     */
    private static String decText(String userId, String sIdentify, String rIdentify, String content) {
        content = content.substring(2);
        TextObject object = decTextObject(content);

        if (content.length() == object.index) {
            content = "";
        } else {
            content = content.substring(object.index);
        }

        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
            platformListener.onRecText(userId, sIdentify, rIdentify, object.text);
        }
        return content;
    }

    /**
     * Decodes a short message: a 5-byte id (10 hex characters, parsed as a long because five bytes
     * can exceed int), a 2-byte byte count, and GBK text. Example: a count of 4 ends the element
     * at 14 + 8 = 22 characters.
     */
    private static String decShortMsg(String userId, String sIdentify, String rIdentify, String content) {
        content = content.substring(2);
        long msgid = Long.parseLong(BDMethod.castHexStringToDcmString(content.substring(0, 10)));
        int intLen = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(10, 14)));

        String msg = null;
        try {
            msg = new String(BDMethod.castHexStringToBytes(content.substring(14, 14 + intLen * 2)), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int index = 14 + intLen * 2;
        Bd3ShortMsg item = new Bd3ShortMsg(msgid, msg);
        if (content.length() == index) {
            content = "";
        } else {
            content = content.substring(index);
        }
        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
            platformListener.onRecShortMessage(userId, sIdentify, rIdentify, item);
        }
        return content;
    }

    /**
     * Decodes one notification element and returns the remainder, so that a following element is
     * decoded by the decPlatform loop instead of here.
     */
    private static String decNotification(String userId, String sIdentify, String rIdentify, String content) {
        content = content.substring(2);
        NotificationObject object = decNotificationObject(content);

        if (content.length() == object.index) {
            content = "";
        } else {
            content = content.substring(object.index);
        }

        // The notification is told first, also when a position element follows it in the frame.
        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
            platformListener.onRecNotification(userId, sIdentify, rIdentify, object.notify);
        }
        if (content.length() >= 2) {
            if (Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2))) == 0x08) {
                return content;
            }
        }
        return content;
    }

    /**
     * Handles association subtypes 0 and 1. The content still starts with the subtype byte, then
     * must hold a text element, optionally followed by a position element tagged 8 or 9.
     * onRecAssociationMessageP2pOrGroup is called on each listener with the text and the position,
     * or with null when no position follows. Data that does not start with the text tag produces
     * no callback.
     */
    private static void decAssociationMessageP2pOrGroup(String userId, String sIdentify, String rIdentify, String content) {
        // Drops the subtype byte that decAssociation switched on.
        String data = content.substring(2);
        Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup1-> " + data);
        //数据不合理直接丢弃
        if (data.length() >= 2) {
            if (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != Bd3text.HEAD) {

            } else {
                // Drops the text tag so that decTextObject starts at the length field.
                data = data.substring(2);
                Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup2-> " + data);
                TextObject textObject = decTextObject(data);
                if (data.length() == textObject.index) {
                    data = "";
                } else {
                    data = data.substring(textObject.index);
                }
                // With fewer than two characters left, no further element can follow, so the text
                // goes out alone.
                if (data.length() >= 2) {
                    if ((Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) == 8) ||
                            (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) == 9)) {
                        // Drops the position tag; tag 9 is parsed with the same 34-character
                        // layout as tag 8.
                        data = data.substring(2);
                        SinglePostionObject object = SinglePostionObject(data);
                        if (data.length() == object.index) {
                            data = "";
                        } else {
                            data = data.substring(object.index);
                        }
                        Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup->" + textObject.text.Content + " rmc ->"
                                + object.rmcinfo.getLatitude() + " rmc ->"
                                + object.rmcinfo.getLongitude() + " rmc ->"
                                + object.rmcinfo.getHeight() + " rmc ->"
                                + object.rmcinfo.getSpeed() + " rmc ->"
                                + object.rmcinfo.getDirection() + " rmc ->"
                                + object.rmcinfo.getBJTime() + " rmc ->"
                                + object.rmcinfo.getDWstaus() + " rmc ->"
                                + object.rmcinfo.getLatiOrin() + " rmc ->"
                                + object.rmcinfo.getLongOrin() + " rmc ->"
                                + object.rmcinfo.getDate());
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecAssociationMessageP2pOrGroup(userId, sIdentify, rIdentify, textObject.text, object.rmcinfo);
                        }
                    } else {
                        Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup->" + textObject.text.Content);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecAssociationMessageP2pOrGroup(userId, sIdentify, rIdentify, textObject.text, null);
                        }
                    }

                } else {
                    Log.i("FDBDTestLog", "decAssociationMessageP2pOrGroup->" + textObject.text.Content);
                    for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                        platformListener.onRecAssociationMessageP2pOrGroup(userId, sIdentify, rIdentify, textObject.text, null);
                    }
                }

            }
        }


    }

    /**
     * Handles association subtype 4. After the subtype byte, a position element tagged 8 must
     * follow, and its record is sent to onRecAssociationPosShareP2pOrGroup. A first byte of 9, or
     * of anything else, gives no callback.
     */
    private static void decAssociationPosShareP2pOrGroup(String userId, String sIdentify, String rIdentify, String content) {
        String data = content.substring(2);
        //数据不合理直接丢弃
        if (data.length() >= 2) {
            //位置
            if (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != 8) {

            } else {
                data = data.substring(2);
                SinglePostionObject object = SinglePostionObject(data);
                if (data.length() == object.index) {
                    data = "";
                } else {
                    data = data.substring(object.index);
                }
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecAssociationPosShareP2pOrGroup(userId, sIdentify, rIdentify, object.rmcinfo);
                }
            }
        }
    }

    /**
     * Handles association subtype 5. A position element tagged 8 is required, and a text element
     * may follow it. onRecAssociationSignInP2pOrGroup receives the position and the text, with
     * null for the text when nothing follows or the next element is not text.
     */
    private static void decAssociationSignInP2pOrGroup(String userId, String sIdentify, String rIdentify, String content) {
        String data = content.substring(2);
        //数据不合理直接丢弃
        if (data.length() >= 2) {
            //位置
            if (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != 8) {

            } else {
                // Drops the position tag so the 34-character record starts at offset 0.
                data = data.substring(2);
                SinglePostionObject object = SinglePostionObject(data);
                if (data.length() == object.index) {
                    data = "";
                } else {
                    data = data.substring(object.index);
                }
                Log.i("FDBDTestLog", "decAssociationSignInP2pOrGroup != Bd3text.HEAD->" + data);
                if (data.length() >= 2) {
                    //文本
                    if (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != Bd3text.HEAD) {
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecAssociationSignInP2pOrGroup(userId, sIdentify, rIdentify, object.rmcinfo, null);
                        }
                    } else {
                        data = data.substring(2);
                        TextObject textObject = decTextObject(data);

                        if (data.length() == textObject.index) {
                            data = "";
                        } else {
                            data = data.substring(textObject.index);
                        }
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecAssociationSignInP2pOrGroup(userId, sIdentify, rIdentify, object.rmcinfo, textObject.text);
                        }
                    }
                } else {
                    for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                        platformListener.onRecAssociationSignInP2pOrGroup(userId, sIdentify, rIdentify, object.rmcinfo, null);
                    }
                }

            }
        }
    }

    /**
     * Handles association subtypes 2 and 3, which carry one page of a paged picture, voice or
     * other file. A page may start with a file header (tag 18) giving the type and name. It may
     * then hold a data block (tag 19) with a 2-byte transfer id, a 2-byte byte count and the page
     * bytes. Pages are stored by page number in packMultiFrameList. Picture and voice pages also
     * fire progress callbacks, and once pack_all pages are held, they are joined and delivered.
     */
    private static void decAssociationPicVoiceP2pOrGroup(String userId, String sIdentify, String rIdentify, int pack_all, int other_page, String content) {
        String name;
        // Drops the subtype byte so the header or data tag comes first.
        String data = content.substring(2);
        String message_data = null;
        int pack_message_id;
        Log.e("TAG", "decAssociationPicVoiceP2pOrGroup->" + data);
        int index;
        //文件头
        if (data.length() >= 2 && Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != 18) {
            // No file header in this page: name stays null and index stays 0, so the block check
            // below starts at the same position.
            name = null;
            index = 0;
        } else {
            // Reached for header tag 18, and also when fewer than two characters remain. In that
            // case the reads below go out of range, and receivedPlatform catches the exception.
            data = data.substring(2);

            // Every type except 0 carries a name prefix. Type 0 keeps the bare .text name, which
            // later sends the joined payload to decText.
            int packagetype = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2)));
            switch (packagetype) {
                case 0:
                    name = ".text";
                    break;
                case 1:
                    name = ".bin";
                    break;
                case 3:
                    name = ".avif";
                    break;
                case 4:
                    name = ".wav";
                    break;
                case 5:
                    name = ".voice";
                    break;
                default:
                    name = ".txt";
                    break;
            }

            // Non-zero types carry a one-byte length and that many GBK bytes of base name, placed
            // before the extension. For example, a 4-byte prefix makes index 4 + 8 = 12 before the
            // two-byte skip below.
            if (packagetype != 0) {
                int lenpre = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(2, 4)));
                try {
                    name = new String(BDMethod.castHexStringToBytes(data.substring(4, 4 + lenpre * 2)), "gbk") + name;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                index = 4 + lenpre * 2;
            } else {
                // Type 0 has no name field, so only the type byte is consumed.
                index = 2;
            }
            //跳过文件头后的2字节
            index += 4;
            data = data.substring(index);

            Log.d("decAssociation3", name + ":" + data);
        }
        //分包数据
        if (data.length() >= 2 && Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != 19) {
            // No data block: the transfer id falls back to 0 and message_data stays null, so this
            // page stores nothing.
            pack_message_id = 0;
        } else {
            // After the tag come 4 hex characters of transfer id and 4 of byte count. index ends
            // just past the payload; a count of 50 gives 8 + 100 = 108.
            data = data.substring(2);
            pack_message_id = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 4)));
            int len = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(4, 8)));
            index = 8 + len * 2;
            // A count longer than the received data drops the page before any stored state is
            // touched.
            if (index > data.length()) {
                Log.e("TAG", "decAssociationPicVoiceP2pOrGroup->err->index + 2 * message_len  " + index + "  data.length()->" + data.length());
                return;
            }
            message_data = data.substring(8, index);
        }
        if (data.length() != index) {
            data = data.substring(index);
        }
        boolean flag = false;
        // A page whose id matches a stored transfer is filed under its page number, and a repeated
        // page number overwrites the earlier payload. A page without data never matches.
        for (int i = 0; i < packMultiFrameList.size(); i++) {
            if (packMultiFrameList.get(i).pack_message_id == pack_message_id && message_data != null) {
                packMultiFrameList.get(i).maplist.put(other_page, message_data);
                flag = true;
                break;
            }
        }
        if (!flag) {
            // A transfer is opened only by a page that carries both the header and data. A
            // data-only page for an unknown id is discarded, so the header page has to arrive
            // first.
            if (name != null && message_data != null) {
                PackMultiFrame packMultiFrame = new PackMultiFrame();
                packMultiFrame.filename = name;
                packMultiFrame.pack_all = pack_all;
                packMultiFrame.pack_message_id = pack_message_id;
                packMultiFrame.maplist.put(other_page, message_data);
                packMultiFrameList.add(packMultiFrame);

            }

        }
        // Progress callbacks. The name seen with a transfer's first header is kept in map_check
        // and decides how later pages are treated. Each picture or voice page records its position
        // in map before onRecPic or onRecVoice fires. A name containing neither avif nor voice
        // gets no progress callback.
        if (name != null) {
            // A stored name takes precedence over the header in this page, so a different name in
            // a later header is not used for these callbacks.
            if (map_check.get(pack_message_id) != null){
                String temp = map_check.get(pack_message_id);
                if (!temp.equals(""))
                {
                    if (temp.contains("avif"))
                    {
                        map.put(pack_message_id + other_page - 1,other_page - 1);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecPic(userId,sIdentify,rIdentify,name,pack_message_id,pack_all,other_page,map);
                        }

                    }
                    if (temp.contains("voice"))
                    {
                        map.put(pack_message_id + other_page - 1,other_page - 1);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecVoice(userId,sIdentify,rIdentify,name,pack_message_id,pack_all,other_page,map);
                        }
                    }
                }

            }else {
                map_check.put(pack_message_id,name);
                if (!name.equals(""))
                {
                    if (name.contains("avif"))
                    {
                        map.put(pack_message_id + other_page - 1,other_page - 1);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecPic(userId,sIdentify,rIdentify,name,pack_message_id,pack_all,other_page,map);
                        }

                    }
                    if (name.contains("voice"))
                    {
                        map.put(pack_message_id + other_page - 1,other_page - 1);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecVoice(userId,sIdentify,rIdentify,name,pack_message_id,pack_all,other_page,map);
                        }
                    }
                }

            }

        }
        else {
            // Pages without a header rely entirely on the stored name, and their callbacks carry a
            // null name.
            if (map_check.get(pack_message_id) != null){
                String temp = map_check.get(pack_message_id);
                if (!temp.equals(""))
                {
                    if (temp.contains("avif"))
                    {
                        map.put(pack_message_id + other_page - 1,other_page - 1);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecPic(userId,sIdentify,rIdentify,name,pack_message_id,pack_all,other_page,map);
                        }

                    }
                    if (temp.contains("voice"))
                    {
                        map.put(pack_message_id + other_page - 1,other_page - 1);
                        for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                            platformListener.onRecVoice(userId,sIdentify,rIdentify,name,pack_message_id,pack_all,other_page,map);
                        }
                    }
                }

            }

        }
        // Delivery scan: the first transfer whose page count equals pack_all is joined and
        // handled, then the method returns, so at most one transfer completes per call.
        for (int i = 0; i < packMultiFrameList.size(); i++) {
            if (packMultiFrameList.get(i).pack_all == packMultiFrameList.get(i).maplist.size()) {
                PackMultiFrame packMultiFrame = packMultiFrameList.get(i);
                String data1 = "";
                // Pages are joined in the order 1 to pack_all, and if any of those keys is
                // missing, the transfer is dropped without delivery. Example: pack_all 3 with
                // pages {1,2,3} joins all three, while with {0,1,2} the lookup of page 3 fails.
                for (int j = 0; j < packMultiFrame.maplist.size(); j++) {
                    if (packMultiFrame.maplist.get(j + 1) == null) {
                        packMultiFrameList.remove(i);
                        return;
                    }
                    data1 = data1 + packMultiFrame.maplist.get(j + 1);
                }
                Log.d("MYTAT", "" + !Bd3PlatFormanager.platformListener.isEmpty());
                // decText tells every listener itself, so it runs once, outside the listener loop.
                if (packMultiFrame.filename.contains(".text")) {
                    // A joined .text payload goes to decText only when it begins with the text
                    // tag; otherwise it is discarded with no callback.
                    if (Integer.parseInt(BDMethod.castHexStringToDcmString(data1.substring(0, 2))) == Bd3text.HEAD) {
                        decText(userId, sIdentify, rIdentify, data1);
                    }
                } else for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    Log.d("MYTAT", "" + packMultiFrame.filename);
                    if (packMultiFrame.filename.contains(".voice")) {
                        // For .voice, the joined data starts with a one-byte type and a two-byte
                        // value, both parsed from hex, and the rest is the payload. Other file
                        // types hand over every byte with both values set to 0. The id passed is
                        // this page's pack_message_id.
                        platformListener.onRecAssociationPicVoiceP2pOrGroup(userId, sIdentify, rIdentify, packMultiFrame.filename, pack_message_id, Integer.parseInt(data1.substring(0, 2), 16), Integer.parseInt(data1.substring(2, 6), 16),
                                BDMethod.castHexStringToBytes(data1.substring(6)));
                        // 解析语音需要解析前面的名字和语音类型
                    } else {
                        Log.d("MYTAT", "" + data1);
                        platformListener.onRecAssociationPicVoiceP2pOrGroup(userId, sIdentify, rIdentify, packMultiFrame.filename, pack_message_id, 0, 0,
                                BDMethod.castHexStringToBytes(data1));
                    }

                }
                // The finished transfer is removed, so its id can start a new transfer later.
                packMultiFrameList.remove(i);
                return;
            }
        }


    }


    /**
     * Handles pages that arrive under top-level tags 18 and 19, using the same header, data-block
     * and page rules as decAssociationPicVoiceP2pOrGroup. Content begins directly with the header
     * or data tag, with no subtype byte to drop, and no progress callbacks or map updates happen.
     * Both methods share packMultiFrameList, so pages for one id from either path collect
     * together. Finished transfers go through decText for .text and through
     * onRecAssociationPicVoiceP2pOrGroup otherwise.
     */
    private static void decAssociationFileText(String userId, String sIdentify, String rIdentify, int pack_all, int other_page, String content) {
        String name;
        String data = content;
        Log.i("FDBDTestLog", "decAssociationFileText->" + data);
        String message_data = null;
        int index;
        int pack_message_id;
        //文件头
        if (data.length() >= 2 && Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != 18) {
            // Without a header, name stays null, which stops this page from opening a new
            // transfer.
            name = null;
            index = 0;
        } else {
            data = data.substring(2);

            int packagetype = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2)));
            switch (packagetype) {
                case 0:
                    name = ".text";
                    break;
                case 1:
                    name = ".bin";
                    break;
                case 3:
                    name = ".avif";
                    break;
                case 4:
                    name = ".wav";
                    break;
                case 5:
                    name = ".voice";
                    break;
                default:
                    name = ".txt";
                    break;
            }
            if (packagetype != 0) {
                int lenpre = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(2, 4)));
                try {
                    name = new String(BDMethod.castHexStringToBytes(data.substring(4, 4 + lenpre * 2)), "gbk") + name;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                index = 4 + lenpre * 2;
            } else {
                index = 2;
            }
            //跳过文件头后的2字节
            index += 4;
            data = data.substring(index);
        }
        //分包数据
        if (data.length() >= 2 && Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) != 19) {
            // Without a data block, the id is 0 and nothing is stored.
            pack_message_id = 0;
        } else {
            data = data.substring(2);
            pack_message_id = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 4)));
            int len = Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(4, 8)));
            index = 8 + len * 2;
            if (index > data.length()) {
                Log.i("FDBDTestLog", "decAssociationFileText->err->index + 2 * message_len  " + index + "  data.length()->" + data.length());
                return;
            }
            message_data = data.substring(8, index);
        }
        if (data.length() != index) {
            data = data.substring(index);
        }
        // Pages for a known id are filed by page number; a new transfer needs both a header and
        // data in the same page.
        boolean flag = false;
        for (int i = 0; i < packMultiFrameList.size(); i++) {
            if (packMultiFrameList.get(i).pack_message_id == pack_message_id && message_data != null) {
                packMultiFrameList.get(i).maplist.put(other_page, message_data);
                flag = true;
                break;
            }
        }
        if (!flag) {
            if (name != null && message_data != null) {
                PackMultiFrame packMultiFrame = new PackMultiFrame();
                packMultiFrame.filename = name;
                packMultiFrame.pack_all = pack_all;
                packMultiFrame.pack_message_id = pack_message_id;
                packMultiFrame.maplist.put(other_page, message_data);
                packMultiFrameList.add(packMultiFrame);

            }
        }
        Log.e("TAG", "message_id = : " + pack_message_id + " all = " + pack_all + " other_page =" + other_page);
        // At most one completed transfer is joined and delivered per call, then the method
        // returns.
        for (int i = 0; i < packMultiFrameList.size(); i++) {
            if (packMultiFrameList.get(i).pack_all == packMultiFrameList.get(i).maplist.size()) {
                PackMultiFrame packMultiFrame = packMultiFrameList.get(i);
                String data1 = "";
                for (int j = 0; j < packMultiFrame.maplist.size(); j++) {
                    // A missing page number in the range 1 to pack_all drops the transfer without
                    // any callback.
                    if (packMultiFrame.maplist.get(j + 1) == null) {
                        packMultiFrameList.remove(i);
                        return;
                    }
                    data1 = data1 + packMultiFrame.maplist.get(j + 1);
                }
                // decText tells every listener itself, so it runs once, outside the listener loop.
                if (packMultiFrame.filename.contains(".text")) {
                    Log.i("FDBDTestLog", "text->data :  " + data1);
                    if (Integer.parseInt(BDMethod.castHexStringToDcmString(data1.substring(0, 2))) == Bd3text.HEAD) {
                        decText(userId, sIdentify, rIdentify, data1);
                    }
                } else for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    if (packMultiFrame.filename.contains(".voice")) {
                        platformListener.onRecAssociationPicVoiceP2pOrGroup(userId, sIdentify, rIdentify, packMultiFrame.filename, pack_message_id, Integer.parseInt(data1.substring(0, 2), 16), Integer.parseInt(data1.substring(2, 6), 16),
                                BDMethod.castHexStringToBytes(data1.substring(6)));

                        // 解析语音需要解析前面的名字和语音类型
                    } else {
                        platformListener.onRecAssociationPicVoiceP2pOrGroup(userId, sIdentify, rIdentify, packMultiFrame.filename, pack_message_id, 0, 0,
                                BDMethod.castHexStringToBytes(data1));
                    }
                }
                packMultiFrameList.remove(i);
                return;
            }
        }


    }


    /**
     * Handles association subtype 6. A notification element tagged 7 is required, then an optional
     * position tagged 8. onRecAssociationNotify gets the notification with the position, or with
     * null. Content that does not start with tag 7 gives no callback.
     */
    private static void decAssociationNotify(String userId, String sIdentify, String rIdentify, String content) {
        String data = content.substring(2);
        //数据不合理直接丢弃
        if (data.length() >= 2) {
            //通知
            if (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) == 7) {
                // Drops tag 7 so that the notification parser starts at its message id.
                data = data.substring(2);
                NotificationObject notificationObject = decNotificationObject(data);
                if (data.length() == notificationObject.index) {
                    data = "";
                } else {
                    data = data.substring(notificationObject.index);
                }
                //位置
                if (data.length() >= 2 && Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))) == 8) {
                    data = data.substring(2);
                    SinglePostionObject object = SinglePostionObject(data);
                    if (data.length() == object.index) {
                        data = "";
                    } else {
                        data = data.substring(object.index);
                    }
                    for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                        platformListener.onRecAssociationNotify(userId, sIdentify, rIdentify, notificationObject.notify, object.rmcinfo);
                    }
                } else {
                    for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                        platformListener.onRecAssociationNotify(userId, sIdentify, rIdentify, notificationObject.notify, null);
                    }
                }

            }
        }
    }

    /**
     * Second-level dispatch for element tag 20. It drops that tag, then reads the next byte as the
     * subtype. Subtypes 0 and 1 go to text messages, 2 and 3 to paged files, 4 to position share,
     * 5 to sign-in and 6 to notifications; other subtypes are ignored. Each handler receives data
     * that still starts with the subtype byte and drops it itself.
     */
    private static void decAssociation(String userId, String sIdentify, String rIdentify, int pack_all, int other_page, String content) {
        String data = content.substring(2);
        Log.e("TAG", "decAssociation->" + data);
        Log.e("FDBDTestLog", "decAssociation2->" + Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2))));
        switch (Integer.parseInt(BDMethod.castHexStringToDcmString(data.substring(0, 2)))) {
            case 0:
            case 1:
                decAssociationMessageP2pOrGroup(userId, sIdentify, rIdentify, data);
                break;
            case 2:
            case 3:
                decAssociationPicVoiceP2pOrGroup(userId, sIdentify, rIdentify, pack_all, other_page, data);
                break;
            case 4:
                decAssociationPosShareP2pOrGroup(userId, sIdentify, rIdentify, data);
                break;
            case 5:
                decAssociationSignInP2pOrGroup(userId, sIdentify, rIdentify, data);
                break;
            case 6:
                decAssociationNotify(userId, sIdentify, rIdentify, data);
                break;
        }
    }

    /**
     * Entry point for TXRMsg frames. Returns false when the payload is not a frame marked FB, and
     * true otherwise. An IndexOutOfBoundsException, raised when a frame is shorter than its fields
     * claim, is logged and also yields true.
     */
    public static boolean receivedPlatform(TXRMsg msg) {
        try {
            return decPlatform(msg);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "receivedPlatform->length out of range: " + msg.getMsgContent(), e);
            return true;
        }
    }

    /**
     * Frame layout, counted in hex characters: a two-character marker, a control word, optional
     * header fields selected by control bits, tagged elements, and two trailing characters that
     * are cut off before parsing. Returns false for payloads of four characters or fewer, or
     * without the marker. Returns true for everything it parses, including frames that stop at an
     * unknown tag.
     */
    private static boolean decPlatform(TXRMsg msg) {
        // index counts hex characters into content and starts just after the 4-character control
        // word.
        int index = 4;
        String atc = msg.getMsgContent();
        if (atc.length() > 4) {
            // contains on a two-character substring matches only when those two characters are
            // exactly FB.
            if ((atc.substring(0, 2)).contains("FB")) {
                // Drops the marker and the last two characters, neither of which belongs to any
                // element.
                String content = atc.substring(2, atc.length() - 2);
                int control = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 4)));
                // Bit 0x08 adds a 2-byte field (4 characters) ahead of the other optional fields.
                if ((control & 0x08) == 0x08) {
                    int nLength = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(4, 8)));
                    index += 4;
                }
                int nPackageAll = 0;
                int nPackageId = 0;
                // Bit 0x10 adds one byte of total page count and one byte of page number. Both
                // stay 0 otherwise, and they are passed only to the paged-file decoders.
                if ((control & 0x10) == 0x10) {
                    nPackageAll = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    nPackageId = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    Log.d("FDBDTestLog", "mPackageAll = : " + nPackageAll + " --mPackageId =" + nPackageId);
                }

                String sIdentify = null;
                // Bits 0x02 and 0x100 each add a length byte and that many bytes of identifier,
                // sender first; an absent identifier stays null. Example: control 0x0112 with a
                // 3-byte sender and a 2-byte receiver moves index from 4 to 8, then to 16, then to
                // 22.
                if ((control & 0x02) == 0x02) {
                    int nLength = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    sIdentify = BDMethod.castHexStringToDcmString(content.substring(index, index + nLength * 2));
                    index += nLength * 2;
                }

                String rIdentify = null;
                if ((control & 0x100) == 0x100) {
                    int nLength = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    rIdentify = BDMethod.castHexStringToDcmString(content.substring(index, index + nLength * 2));
                    index += nLength * 2;
                }

                //跳过信息长度
                if ((control & 0x80) == 0x80) {
                    index += 4;
                }
                // From here on, content is the element sequence. An empty body makes the log line
                // below read out of range, which receivedPlatform catches.
                content = content.substring(index);
                Log.i("FDBDTestLog", "receivedPlatform1->" + content);
                Log.i("receivedPlatform2: ", "" + Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2))));
                // Each chained decoder returns the text after its element, so the loop runs until
                // the body is used up. Decoders that take the whole rest of the frame, and unknown
                // tags, leave by returning true.
                while (content.length() > 0) {
                    Log.i("receivedPlatform3: ", "" + Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2))));
                    switch (Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2)))) {
                        case 8:
                        case 9:
                            // Tags 8 and 9 are both read as one single-position record.
                            content = decSinglePostion(msg.getUserID(), sIdentify, rIdentify, content);
                            break;
                        case 4:
                            content = decMultiplePostion(msg.getUserID(), sIdentify, rIdentify, content);
                            break;
                        case Bd3text.HEAD:
                            content = decText(msg.getUserID(), sIdentify, rIdentify, content);
                            break;
                        case 6:
                            content = decShortMsg(msg.getUserID(), sIdentify, rIdentify, content);
                            break;
                        case 7:
                            content = decNotification(msg.getUserID(), sIdentify, rIdentify, content);
                            break;
                        case 18:
                        case 19:
                            // Tags 18 and 19 start paged-file content that runs to the end of the
                            // frame, so decoding stops after it.
                            decAssociationFileText(msg.getUserID(), sIdentify, rIdentify, nPackageAll, nPackageId, content);
                            return true;
                        case 20:
                            decAssociation(msg.getUserID(), sIdentify, rIdentify, nPackageAll, nPackageId, content);
                            return true;
                        // Car-apply and task-order content is handed over with its tag byte still
                        // in front, because those decoders compare the tag and subtype together as
                        // four characters.
                        case Bd3CarApply.CarApplyHEAD:
                            decCarApply(msg.getUserID(), sIdentify, rIdentify, content);
                            return true;
                        case 1:
                            content = decSimControl(msg.getUserID(), sIdentify, rIdentify, content);
                            break;
                        case Bd3TaskOrder.TaskOrderHEAD:
                            decTaskOrder(msg.getUserID(), sIdentify, rIdentify, content);
                            return true;
                        // An unknown tag ends decoding, but elements already decoded from this
                        // frame have been delivered.
                        default:
                            return true;
                    }
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes content starting with the car-apply tag byte and a subtype byte. It maps that
     * four-character pair to one of six Bd3CarApply parsers, passes the rest of the content to it,
     * and notifies the matching listener callback. The string match is exact and case-sensitive,
     * so any pair not listed, including lower-case hex, is ignored without a callback.
     */
    private static void decCarApply(String userId, String  sIdentify, String rIdentify,String content) {

        int Controler;
        Log.i("decTaskOrder", "content: " + content + "  userid = " + userId + "  sIdentify= " + sIdentify + "  rIdentify= " + rIdentify);
        String Apply_type = content.substring(0, 4);
        String Content = content.substring(4);
        switch (Apply_type) {
            case "1C02":
                Controler = 0;
                break;
            case "1C04":
                Controler = 1;
                break;
            case "1C07":
                Controler = 2;
                break;
            case "1C09":
                Controler = 3;
                break;
            case "1C0B":
                Controler = 4;
                break;
            case "1C0E":
                Controler = 5;
                break;
            default:
                Controler = -1;
        }

        // Controler -1 matches no case, so unknown subtypes leave with nothing parsed.
        CarApply carApply;
        switch (Controler) {
            case 0:
                carApply = Bd3CarApply.carApply_NearCarInfo(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecCarinfo(userId, sIdentify, rIdentify, carApply);
                }
                break;
            case 1:
                carApply = Bd3CarApply.carApply_OrderNumber(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecCarApplyOrderNumber(userId, sIdentify, rIdentify, carApply);
                }
                break;
            case 2:
                carApply = Bd3CarApply.carapply_Nodispatch_requestrecord(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecCarApplyNoDispatchResult(userId, sIdentify, rIdentify, carApply);
                }
                break;
            case 3:
                carApply = Bd3CarApply.carapply_dispatch_requestrecord(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecCarApplyDispatchResult(userId, sIdentify, rIdentify, carApply);
                }
                break;
            case 4:
                carApply = Bd3CarApply.carApply_issueResult(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecCarApplyIssueResult(userId, sIdentify, rIdentify, carApply);
                }
                break;
            case 5:
                carApply = Bd3CarApply.carApply_WorkOrderEnd(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecCarApplyIssueOver(userId, sIdentify, rIdentify, carApply);
                }
                break;
        }
    }

    /**
     * Task-order counterpart of decCarApply: the tag and subtype characters choose one of five
     * Bd3TaskOrder parsers. The rest of the content is parsed and delivered to the matching
     * listener callback, and unrecognised codes produce nothing.
     */
    private static void decTaskOrder(String userId, String sIdentify, String rIdentify, String content) {
        int Controler;
        Log.i("decTaskOrder", "content: " + content + "  userid = " + userId + "  sIdentify= " + sIdentify + "  rIdentify= " + rIdentify);
        String Task_type = content.substring(0, 4);
        String Content = content.substring(4);
        switch (Task_type) {
            case "1901":
                Controler = 0;
                break;
            case "1903":
                Controler = 1;
                break;
            case "1905":
                Controler = 2;
                break;
            case "1907":
                Controler = 3;
                break;
            case "190A":
                Controler = 4;
                break;
            default:
                Controler = -1;
        }

        TaskOrder taskOrder;
        switch (Controler) {
            case 0:
                taskOrder = Bd3TaskOrder.Task_issue(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecTaskissue(userId, sIdentify, rIdentify, taskOrder);
                }
                break;
            case 1:
                taskOrder = Bd3TaskOrder.Task_receive(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecTaskreceive(userId, sIdentify, rIdentify, taskOrder);
                }
                break;
            case 2:
                taskOrder = Bd3TaskOrder.Task_dispose(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecTaskdispose(userId, sIdentify, rIdentify, taskOrder);
                }
                break;
            case 3:
                taskOrder = Bd3TaskOrder.Task_tasklist(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecTasklist(userId, sIdentify, rIdentify, taskOrder);
                }
                break;
            case 4:
                taskOrder = Bd3TaskOrder.Task_Over(Content);
                for (PlatformListener platformListener : Bd3PlatFormanager.platformListener) {
                    platformListener.onRecTaskOver(userId, sIdentify, rIdentify, taskOrder);
                }
                break;
        }
    }

    /**
     * TCIMsg entry point with the same contract as the TXRMsg overload: false for non-frames, and
     * true otherwise, including frames that run out of range.
     */
    public static boolean receivedPlatform(TCIMsg msg) {
        try {
            return decPlatform(msg);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "receivedPlatform->length out of range: " + msg.getCommunicationData(), e);
            return true;
        }
    }

    /**
     * Parses the frame exactly like the TXRMsg overload, but reads it from getCommunicationData
     * and reports getTransmittingTheID as the user id to every callback.
     */
    private static boolean decPlatform(TCIMsg msg) {
        int index = 4;
        String atc = msg.getCommunicationData();
        if (atc.length() > 4) {
            if ((atc.substring(0, 2)).contains("FB")) {
                String content = atc.substring(2, atc.length() - 2);
                int control = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 4)));
                if ((control & 0x08) == 0x08) {
                    int nLength = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(4, 8)));
                    index += 4;
                }
                int nPackageAll = 0;
                int nPackageId = 0;
                if ((control & 0x10) == 0x10) {
                    nPackageAll = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    nPackageId = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                }

                String sIdentify = null;
                if ((control & 0x02) == 0x02) {
                    int nLength = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    sIdentify = BDMethod.castHexStringToDcmString(content.substring(index, index + nLength * 2));
                    index += nLength * 2;
                }

                String rIdentify = null;
                if ((control & 0x100) == 0x100) {
                    int nLength = Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(index, index + 2)));
                    index += 2;
                    rIdentify = BDMethod.castHexStringToDcmString(content.substring(index, index + nLength * 2));
                    index += nLength * 2;
                }

                //跳过信息长度
                if ((control & 0x80) == 0x80) {
                    index += 4;
                }
                content = content.substring(index);
                Log.i("receivedPlatform1", "content->" + content);
                Log.i("receivedPlatform2: ", "" + Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2))));
                // Same element walk as the TXRMsg overload: chained tags continue the loop, while
                // tags that take the rest of the frame, and unknown tags, return true.
                while (content.length() > 0) {
                    Log.i("receivedPlatform3: ", "" + Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2))));
                    switch (Integer.parseInt(BDMethod.castHexStringToDcmString(content.substring(0, 2)))) {
                        case 8:
                        case 9:
                            content = decSinglePostion(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            break;
                        case 4:
                            content = decMultiplePostion(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            break;
                        case Bd3text.HEAD:
                            content = decText(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            break;
                        case 6:
                            content = decShortMsg(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            break;
                        case 7:
                            content = decNotification(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            break;
                        case 18:
                        case 19:
                            decAssociationFileText(msg.getTransmittingTheID(), sIdentify, rIdentify, nPackageAll, nPackageId, content);
                            return true;
                        case 20:
                            decAssociation(msg.getTransmittingTheID(), sIdentify, rIdentify, nPackageAll, nPackageId, content);
                            return true;
                        case Bd3CarApply.CarApplyHEAD:
                            decCarApply(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            return true;
                        case 1:
                            content = decSimControl(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            break;
                        case Bd3TaskOrder.TaskOrderHEAD:
                            decTaskOrder(msg.getTransmittingTheID(), sIdentify, rIdentify, content);
                            return true;
                        default:
                            return true;
                    }
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }
}
