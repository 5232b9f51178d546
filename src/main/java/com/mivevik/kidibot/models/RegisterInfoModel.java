/*
 * Gson model of the registration options the server offers: the allowed role strings plus one
 * ValuesModel for each choice list, covering locality, school, class, letter and three child
 * selections. It only stores and returns what was parsed, and it is Serializable so it can be
 * written with Java serialization, for example into a Bundle.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, so ValuesModel must itself be Serializable, or writing an
 * instance with those fields set throws NotSerializableException.
 */
public class RegisterInfoModel implements Serializable {
    /**
     * Left null when the reply has no "roles" key.
     */
    @SerializedName("roles")
    @Expose
    private List<String> roles = null;
    @SerializedName("localitate")
    @Expose
    private ValuesModel localitate;
    @SerializedName("scoala")
    @Expose
    private ValuesModel scoala;
    @SerializedName("clasa")
    @Expose
    private ValuesModel clasa;
    @SerializedName("litera")
    @Expose
    private ValuesModel litera;
    /**
     * The three child selections map one to one onto numbered keys; there is no list form.
     */
    @SerializedName("copil_select_1")
    @Expose
    private ValuesModel copilSelect1;
    @SerializedName("copil_select_2")
    @Expose
    private ValuesModel copilSelect2;
    @SerializedName("copil_select_3")
    @Expose
    private ValuesModel copilSelect3;

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public ValuesModel getLocalitate() {
        return localitate;
    }

    public void setLocalitate(ValuesModel localitate) {
        this.localitate = localitate;
    }

    public ValuesModel getScoala() {
        return scoala;
    }

    public void setScoala(ValuesModel scoala) {
        this.scoala = scoala;
    }

    public ValuesModel getClasa() {
        return clasa;
    }

    public void setClasa(ValuesModel clasa) {
        this.clasa = clasa;
    }

    public ValuesModel getLitera() {
        return litera;
    }

    public void setLitera(ValuesModel litera) {
        this.litera = litera;
    }

    public ValuesModel getCopilSelect1() {
        return copilSelect1;
    }

    public void setCopilSelect1(ValuesModel copilSelect1) {
        this.copilSelect1 = copilSelect1;
    }

    public ValuesModel getCopilSelect2() {
        return copilSelect2;
    }

    public void setCopilSelect2(ValuesModel copilSelect2) {
        this.copilSelect2 = copilSelect2;
    }

    public ValuesModel getCopilSelect3() {
        return copilSelect3;
    }

    public void setCopilSelect3(ValuesModel copilSelect3) {
        this.copilSelect3 = copilSelect3;
    }
}
