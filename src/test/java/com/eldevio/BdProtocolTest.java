/*
 * Checks the BeiDou sentence code in both directions: frames from the builders must end in CR LF
 * and pass BDMethod.CheckCKS, and the message classes must read their fields out of sentences made
 * by sentence(), which frames a body with the same XOR checksum a terminal appends. The tests
 * cover the 2.1 sentences ICI, TXR, RMC and GGA, the BD3 TCI sentence and the terminal status
 * sentences BDHZ and SBZT. Each test stands alone; the only shared state is the GBK charset.
 */
package com.eldevio;

import static org.junit.Assert.*;

import com.eldevio.models.entity.protocal2_1.GGAMsg;
import com.eldevio.models.entity.protocal2_1.ICIMsg;
import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.models.entity.protocalBD3.TCIMsg;
import com.eldevio.models.entity.protocalBDHZ.BDHZMsg;
import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.eldevio.repository.protcals.protocal2_1;
import com.eldevio.repository.protcals.protocalBD3;
import com.eldevio.repository.protcals.protocal_BDHZ;
import com.eldevio.repository.tools.BDMethod;
import java.nio.charset.Charset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BdProtocolTest {
    /**
     * Bodies carry hanzi, and the checksum is taken over these GBK bytes, so encoding with another
     * charset would change both it and the text the parsers get back.
     */
    private static final Charset GBK = Charset.forName("gbk");

    // A sentence as the terminal sends it (the receive loop drops the CR LF).
    private static byte[] sentence(String body) {
        int x = 0;
        // XOR of every body byte, without the leading $ and the star part; for CCICA,0,00 this
        // runs to 0x7B, the value the builder test expects. GBK hanzi bytes are negative in Java,
        // so x can pick up sign-extended high bits.
        for (byte b : body.getBytes(GBK)) x ^= b;
        // Masking with 0xFF keeps one byte, printed as two upper-case hex digits such as 7B.
        return String.format("$%s*%02X", body, x & 0xFF).getBytes(GBK);
    }

    @Test
    public void buildersWriteFramesCheckCksAccepts() {
        assertEquals("$CCICA,0,00*7B\r\n", protocal2_1.gen_ccica(0, 0));
        String[] frames = {
                protocal2_1.gen_cctxa("0241234", 1, 2, "123你好这是测试"),
                protocal2_1.gen_cctxa("0241234", 1, 0, "你好"),
                protocal2_1.gen_cctxabyjm("0241234", 1, 2, "你好"),
                protocal2_1.gen_ccdwa("0241234", "V", 1, "L", "0", 116.39, 39.91, 50.0, 0),
                protocal2_1.gen_ccrmo(2, 0), protocal2_1.gen_opngps(), protocal2_1.gen_ccpwd("1", "2"),
                protocalBD3.gen_cctcq("0241234", 1, 0, 3, "你好", 0),
                protocalBD3.gen_cctcqbyjm("0241234", 1, 0, 3, "你好", 0),
                protocal_BDHZ.gen_cxlxr(1, 1, "张三", 1, "13800000000", 1, "0"),
                protocal_BDHZ.gen_dljc(), protocal_BDHZ.gen_ztjc(),
        };
        for (String f : frames) {
            // The frame doubles as the assertion message, so a failing builder shows what it
            // produced.
            assertTrue(f, f.endsWith("\r\n") && BDMethod.CheckCKS(f));
        }
        // The mixed body is expected as a hex string of its bytes, right after the 1 and 2 fields.
        assertTrue(frames[0].contains(",1,2,A4313233C4E3BAC3"));
        // One hex digit off the valid frame above, so CheckCKS must refuse it.
        assertFalse(BDMethod.CheckCKS("$CCICA,0,00*7C"));
    }

    @Test
    public void bd21SentencesReadIntoTheirFields() {
        // sentence() output has no CR LF, as the receive loop hands it over; fields are read by
        // position, so ICnum is the first field and CastAddress the third.
        ICIMsg ici = new ICIMsg(sentence("BDICI,0242407,00000000,2015500,3,60,2,N,0"));
        assertTrue(ici.getVaild());
        assertEquals("0242407", ici.getICnum());
        assertEquals("2015500", ici.getCastAddress());
        assertEquals("60", ici.getFreq());
        assertEquals("2", ici.getLevel());

        byte[] hanzi = sentence("BDTXR,1,0241234,0,1530,你好,北斗");
        assertTrue(protocal2_1.isBDHead_BDTXR(hanzi));
        TXRMsg txr = new TXRMsg(hanzi);
        assertEquals("0241234", txr.getUserID());
        // With the third field 0 the body is text, and its comma stays in the content instead of
        // starting a new field.
        assertEquals("你好,北斗", txr.getMsgContent());
        // With 2 the body is hex: the content comes back decoded to hanzi and the raw hex is kept
        // as well.
        TXRMsg mixed = new TXRMsg(sentence("BDTXR,1,0241234,2,1530,A4C4E3BAC3"));
        assertEquals("你好", mixed.getMsgContent());
        assertEquals("A4C4E3BAC3", mixed.getMsgHexStr());
        // With 1 the hex body is returned unchanged as the content.
        assertEquals("FB0102", new TXRMsg(sentence("BDTXR,1,0241234,1,1530,FB0102")).getMsgContent());
        // What gen_cctxabyjm sends comes back through the cipher path.
        String jm = protocal2_1.gen_cctxabyjm("0241234", 1, 2, "你好");
        // The cipher text is the last field of the built frame, between the final comma and the
        // star.
        String cipher = jm.substring(jm.lastIndexOf(',') + 1, jm.indexOf('*'));
        assertEquals("你好", new TXRMsg(sentence("BDTXR,1,0241234,2,1530," + cipher), false).getMsgContent());

        byte[] rmcBytes = sentence("GNRMC,083559.00,A,3954.6000,N,11623.4000,E,0.5,90.0,141226,,,A");
        assertTrue(protocal2_1.isHead_RMC(rmcBytes));
        RMCMsg rmc = new RMCMsg(rmcBytes);
        assertTrue(rmc.getVaild() && rmc.getDWstaus());
        // ddmm.mmmm becomes degrees: 39 + 54.6/60 = 39.91 and 116 + 23.4/60 = 116.39.
        assertEquals(39.91, Double.parseDouble(rmc.getLatitude()), 1e-9);
        assertEquals(116.39, Double.parseDouble(rmc.getLongitude()), 1e-9);
        assertEquals("N", rmc.getLatiOrin());
        assertEquals("E", rmc.getLongOrin());
        // 083559 on 141226 is read as UTC and moved eight hours on, giving 16:35:59 on 2026-12-14.
        assertEquals("2026-12-14 16:35:59", rmc.getBJTime());
        // The same instant in epoch milliseconds: 08:35:59 UTC, which is 20801 days and 30959
        // seconds after 1970.
        assertEquals(1797237359000L, rmc.getBjTimeStamp());
        // An RMCMsg built without bytes reports no fix.
        assertFalse(new RMCMsg().getDWstaus());

        byte[] gga = sentence("GNGGA,083559.00,3954.6000,N,11623.4000,E,1,08,1.0,50.0,M,-5.0,M,,");
        // A GN sentence must match only its own head check.
        assertTrue(protocal2_1.isHead_GNGGA(gga) && !protocal2_1.isHead_GPGGA(gga));
        assertTrue(new GGAMsg(gga).getVaild());
        // The BDGGA body has a fifteenth field, read as VDOP; the ninth, 50.0, is read as the
        // antenna height.
        GGAMsg bdgga = new GGAMsg(sentence("BDGGA,083559.00,3954.6000,N,11623.4000,E,1,08,1.0,50.0,M,-5.0,M,,,1.2"));
        assertEquals("50.0", bdgga.getAntennaHeight());
        assertEquals("1.2", bdgga.getVDOP());
    }

    @Test
    public void bd3TciReadsHanziBody() {
        // The fifth field, 2, marks a hex body, which comes back decoded to hanzi.
        TCIMsg tci = new TCIMsg(sentence("BDTCI,0241234,0242407,1,153000,2,0,A4C4E3BAC3"));
        assertTrue(tci.getVaild());
        assertEquals("0241234", tci.getTransmittingTheID());
        assertEquals("你好", tci.getCommunicationData());
    }

    @Test
    public void bd3TciKeepsCommaInTextBody() {
        // With 1 the body is text, and everything from the seventh field on, commas included,
        // forms the data.
        TCIMsg tci = new TCIMsg(sentence("BDTCI,0241234,0242407,1,153000,1,0,你好,北斗"));
        assertEquals("0241234", tci.getTransmittingTheID());
        assertEquals("你好,北斗", tci.getCommunicationData());
    }

    @Test
    public void terminalStatusSentencesReadIntoTheirFields() {
        // DLFK is the sentence style, and its value 85 is kept as a string.
        BDHZMsg battery = new BDHZMsg(sentence("BDHZ,DLFK,85"));
        assertTrue(protocal_BDHZ.isHead_BDHZ(sentence("BDHZ,DLFK,85")));
        assertEquals("DLFK", battery.getBDHZMsgStyle());
        assertEquals("85", battery.getPwrnumStr());
        // Fields are read by position; only the first three are asserted.
        SBZT status = new SBZT(sentence("SBZT,2,60,1,0,X5,1"));
        assertTrue(status.isIfVaild());
        assertEquals("2", status.getWillSendMsgCount());
        assertEquals("60", status.getFrq());
        assertEquals("1", status.getRealName());
    }
}
