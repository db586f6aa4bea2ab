package Model;

import java.io.Serializable;
import java.util.List;

import DataBase.MsgContact;

/** A message being composed: its text and the contacts it goes to, passed between screens in an Intent. */
public class CreateMsgInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private List<MsgContact> msgContacts;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MsgContact> getMsgContacts() {
        return msgContacts;
    }

    public void setMsgContacts(List<MsgContact> msgContacts) {
        this.msgContacts = msgContacts;
    }
}
