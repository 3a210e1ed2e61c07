/*
 * Plain data holder for one room entry in the home response, made of string identifiers, display
 * and streaming fields and an int mai_num, each with an unchecked getter and setter.
 */
package com.mellaria.bean;

public class roomsbean  {

    /**
     * id and cid are separate strings, and nothing in this class links or compares them.
     */
    private String id;
    private String cover;
    private String name;
    private String chem;
    private String uses;

    private String cid;
    private String room_name;//房间名称
    private String push_url;//推流地址
    private String chat_id;//群id
    /**
     * mai_num is the only numeric field, so it defaults to 0 when never set, while every String
     * field defaults to null.
     */
    private int mai_num;

    public int getMai_num() {
        return mai_num;
    }

    public void setMai_num(int mai_num) {
        this.mai_num = mai_num;
    }

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, it stores the value as given, including null or empty strings, with
     * no trimming or validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChem() {
        return chem;
    }

    public void setChem(String chem) {
        this.chem = chem;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

}
