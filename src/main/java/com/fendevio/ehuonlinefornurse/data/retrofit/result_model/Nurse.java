/*
 * Read-only nurse profile with no setters, so its fields are filled by reflection when JSON is
 * parsed, as UserSession does with Gson both when it stores the nurse and when it reads the nurse
 * back.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

public class Nurse {
    private Integer id; //护工编号
    private String avatar;
    private String name;
    private String account;
    /**
     * sex is a primitive int, so when the field is absent from the JSON it reads as 0, while the
     * Integer fields read as null.
     */
    private int sex; //0 女, 1 男
    private Integer age;
    private Integer workAge;
    private String phone;
    private String workTime;
    private String skill;

    public Integer getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public int getSex() {
        return sex;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getWorkAge() {
        return workAge;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getSkill() {
        return skill;
    }
}
