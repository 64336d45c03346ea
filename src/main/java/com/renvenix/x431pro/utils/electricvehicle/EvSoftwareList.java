/*
 * Builds, on each call, a fresh list of 52 string maps that describe software packages, one map
 * per package, in a fixed order. Every map holds the same seven keys, named by the constants
 * below: the package id, a display name and a Chinese-name value fetched from the supplied name
 * provider, an icon string, a region tag, and a pair of short-name values. The context argument is
 * read only for five short names near the end of the list, and all other text comes from the
 * provider or from string literals. Nothing is cached or kept between calls, so each caller gets
 * its own list and maps.
 */
package com.renvenix.x431pro.utils.electricvehicle;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only private constants and one static method, so calls share no mutable state; each call's
 * result depends only on the provider and context passed in.
 */
public final class EvSoftwareList {

    /**
     * These are the map keys every entry uses. The constants are private, so code outside this
     * class cannot reference them and must spell the same literal text to read an entry.
     */
    private static final String KEY_SOFTPACKAGE_ID = "softPackageId";
    /**
     * The value under this key comes from getName for every entry. The lookup key is the package
     * id itself, except in the blocks noted below where a different literal is passed.
     */
    private static final String KEY_NAME = "name";
    /**
     * The value is stored under "name_zh". It is whatever getNameZh returns for a key ending in
     * "_zh", and every block passes such a key.
     */
    private static final String KEY_ROOT_NAME_ZH = "name_zh";
    /**
     * Icon values are stored as plain strings, and nothing here checks that anything with that
     * name exists.
     */
    private static final String KEY_ICON = "icon";
    /**
     * areaId always holds one of the four region constants below, never a looked-up value.
     */
    private static final String KEY_AREA_ID = "areaId";
    /**
     * sname usually repeats the name lookup, because the same getName call is made twice. The
     * exceptions are DEMO and EOBD2, which store fixed literals here, and five later entries that
     * read an Android string resource instead.
     */
    private static final String KEY_SNAME = "sname";
    /**
     * sname_zh is always a string literal written in the code and never looked up, so it does not
     * change with the provider or the context.
     */
    private static final String KEY_SNAME_ZH = "sname_zh";

    /**
     * Region tags stored under areaId. Counting the blocks gives 27 CHINA, 6 ASIA, 3 USA and 16
     * EUROPE entries, 52 in total. Any comparison against these tags must match the exact
     * uppercase text.
     */
    private static final String AREA_ID_CN = "CHINA";
    private static final String AREA_ID_ASIA = "ASIA";
    private static final String AREA_ID_USA = "USA";
    private static final String AREA_ID_EUROPE = "EUROPE";

    /**
     * 新能源汽车软件包列表
     */
    public static List<HashMap<String, String>> getSoftwareList(Context context, LocalizedNameProvider nameProvider) {

        // Each entry is appended in source order, so list positions follow the blocks below: DEMO
        // at index 0, EOBD2 at 1, and FUTIAN last at index 51. Any other ordering must be applied
        // by the caller.
        List<HashMap<String, String>> manufacturerList = new ArrayList<HashMap<String, String>>();

        // One variable is reused for every block. Each block must start with a new HashMap because
        // the list stores the reference; putting into the previous map would overwrite the entry
        // already added instead of creating a new one.
        HashMap<String, String> map;
        // Holds the id of the block being built. In the first four blocks it also feeds the name
        // lookups, but later blocks pass literal lookup keys, so there a change to this value
        // alters only the stored softPackageId.
        String softwarePackageID;


        map = new HashMap<String, String>();
        // DEMO and EOBD2 are the only ids without the EV_ prefix.
        softwarePackageID = "DEMO";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        // The provider is first called here, so a null nameProvider throws NullPointerException
        // before any entry is added.
        map.put(KEY_NAME, nameProvider.getName(softwarePackageID));
        // The Chinese-name key is the id plus "_zh", so for this block the call is
        // getNameZh("DEMO_zh"). Every later block keeps this suffix rule, though most spell the
        // full key out as a literal.
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh(softwarePackageID + "_zh"));
        map.put(KEY_ICON, "icon_demo");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        // For the first two entries the short names are the fixed literals "09" and "10" rather
        // than a provider lookup, unlike every block after them.
        map.put(KEY_SNAME, "09");
        map.put(KEY_SNAME_ZH, "09");

        // The map is added only after all seven puts, so each entry is complete when it enters the
        // list, and every map in the result holds exactly the seven keys.
        manufacturerList.add(map);


        map = new HashMap<String, String>();
        softwarePackageID = "EOBD2";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName(softwarePackageID));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh(softwarePackageID + "_zh"));
        map.put(KEY_ICON, "icon_eobd2");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        // EOBD2 has the same layout as DEMO; only its icon and its short-name literal "10" differ.
        map.put(KEY_SNAME, "10");
        map.put(KEY_SNAME_ZH, "10");

        manufacturerList.add(map);



        // EV_YQJC is the first entry whose short name is looked up rather than fixed.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_YQJC";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName(softwarePackageID));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh(softwarePackageID + "_zh"));
        map.put(KEY_ICON, "icon_yqef");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        // From here on the short name repeats the name lookup, so for EV_YQJC both name and sname
        // hold the result of getName("EV_YQJC").
        map.put(KEY_SNAME, nameProvider.getName(softwarePackageID));
        map.put(KEY_SNAME_ZH, "YIQIJIAOCHE");

        manufacturerList.add(map);


        map = new HashMap<String, String>();
        softwarePackageID = "EV_DFBF";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName(softwarePackageID));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh(softwarePackageID + "_zh"));
        map.put(KEY_ICON, "icon_dffx");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        // This block follows the same pattern as the one above, with getName("EV_DFBF") stored
        // under both name and sname.
        map.put(KEY_SNAME, nameProvider	.getName(softwarePackageID));
        map.put(KEY_SNAME_ZH, "DONGFENGFENGSHENTONGYONG");

        manufacturerList.add(map);



        // From this block on, the lookup key can differ from the stored id. EV_CHZY is stored as
        // softPackageId while its names come from "EV_CH" and "EV_CH_zh". The other blocks with
        // such a split are HUACHENZY, TJYQZY, CHANGCHENGZY, JILIZY, CHUANQIZY, FLYER, QIRUIXNYZY,
        // HMAZDA_ZY, YUEDA, DONGNAN and USAFORD.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_CHZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        // The id is passed into the map, but the name text comes only from this literal key.
        // Renaming the id therefore leaves the stored names unchanged.
        map.put(KEY_NAME, nameProvider.getName("EV_CH"));

        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_CH_zh"));

        map.put(KEY_ICON, "icon_changhe");

        map.put(KEY_AREA_ID, AREA_ID_CN);

        map.put(KEY_SNAME, nameProvider.getName("EV_CH"));
        map.put(KEY_SNAME_ZH, "CHANGHEQICHE");

        manufacturerList.add(map);



        map = new HashMap<>();
        softwarePackageID = "EV_HUACHENZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_HUACHEN"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_HUACHEN_zh"));
        map.put(KEY_ICON, "icon_huachen");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_HUACHEN"));
        map.put(KEY_SNAME_ZH, "HUACHENQICHE");

        manufacturerList.add(map);

        // For EV_TJYQZY the stored id, the icon and the lookup key are three unrelated strings
        // (EV_TJYQZY, icon_xiali and EV_TJYQ), so each has to be edited on its own.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_TJYQZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_TJYQ"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_TJYQ_zh"));
        map.put(KEY_ICON, "icon_xiali");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_TJYQ"));
        map.put(KEY_SNAME_ZH, "TIANJINYIQI");

        manufacturerList.add(map);

        // EV_LIEBAO uses its id as the lookup key again. Like most blocks from here on, it passes
        // literals equal to the id rather than the variable, so renaming such an id means editing
        // three more literals in the block.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_LIEBAO";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_LIEBAO"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_LIEBAO_zh"));
        map.put(KEY_ICON, "icon_changfeng");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_LIEBAO"));
        map.put(KEY_SNAME_ZH, "ZHANGFENGLIEBAO");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_JAC";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_JAC"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_JAC_zh"));
        map.put(KEY_ICON, "icon_jac");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_JAC"));
        map.put(KEY_SNAME_ZH, "JIANGHUAIJIAOCHETONGYONG");

        manufacturerList.add(map);

        // EV_CHANGCHENGZY takes its names from "EV_GW" and "EV_GW_zh"; a search for the id will
        // not find the text lookups for this entry.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_CHANGCHENGZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_GW"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_GW_zh"));
        map.put(KEY_ICON, "icon_changcheng");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_GW"));
        map.put(KEY_SNAME_ZH, "ZHANGCHENGQICHE");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_HANTENG";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_HANTENG"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_HANTENG_zh"));
        map.put(KEY_ICON, "icon_hanteng");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_HANTENG"));
        map.put(KEY_SNAME_ZH, "HANTENG");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_JILIZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_GEELY"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_GEELY_zh"));
        map.put(KEY_ICON, "icon_jilizy");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_GEELY"));
        map.put(KEY_SNAME_ZH, "JILI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_WULING";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_WULING"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_WULING_zh"));
        map.put(KEY_ICON, "icon_liuwei_ty");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_WULING"));
        map.put(KEY_SNAME_ZH, "WULING");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_CHUANQIZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_CHUANQI"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_CHUANQI_zh"));
        map.put(KEY_ICON, "icon_chuanqi");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_CHUANQI"));
        map.put(KEY_SNAME_ZH, "CHUANQI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_BAIC";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_BAIC"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_BAIC_zh"));
        map.put(KEY_ICON, "icon_beiqizy");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_BAIC"));
        map.put(KEY_SNAME_ZH, "BEIQIYOUXIAN");

        manufacturerList.add(map);

        // EV_FLYER reads its names from "EV_BYD". Its icon value, icon_flyer, follows the id
        // rather than the lookup key.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_FLYER";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_BYD"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_BYD_zh"));
        map.put(KEY_ICON, "icon_flyer");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_BYD"));
        map.put(KEY_SNAME_ZH, "BIYADI");

        manufacturerList.add(map);


        map = new HashMap<String, String>();
        softwarePackageID = "EV_QIRUIXNYZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_CHERY"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_CHERY_zh"));
        map.put(KEY_ICON, "icon_qirui");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_CHERY"));
        map.put(KEY_SNAME_ZH, "QIRUI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_HMAZDA_ZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_HMAZDA"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_HMAZDA_zh"));
        map.put(KEY_ICON, "icon_haima");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_HMAZDA"));
        map.put(KEY_SNAME_ZH, "HAIMA");

        manufacturerList.add(map);


        // EV_BJXD stores icon_hyundai, the same icon value as the EV_HYUNDAI entry further down.
        // icon_benz is also shared by SPRINTER and BENZ, and icon_opel by six entries, so icon
        // strings are not unique and cannot serve as a key.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_BJXD";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_BJXD"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_BJXD_zh"));
        map.put(KEY_ICON, "icon_hyundai");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_BJXD"));
        map.put(KEY_SNAME_ZH, "BJXIANDAI");

        manufacturerList.add(map);


        // EV_YUEDA takes its names from "EV_DFKIA" and "EV_DFKIA_zh".
        map = new HashMap<String, String>();
        softwarePackageID = "EV_YUEDA";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_DFKIA"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_DFKIA_zh"));
        map.put(KEY_ICON, "icon_yueda");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_DFKIA"));
        map.put(KEY_SNAME_ZH, "YUEDAQIYA");

        manufacturerList.add(map);


        map = new HashMap<String, String>();
        softwarePackageID = "EV_SAICROEWE";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_SAICROEWE"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_SAICROEWE_zh"));
        map.put(KEY_ICON, "icon_saicroewe");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_SAICROEWE"));
        map.put(KEY_SNAME_ZH, "RONGWEI");

        manufacturerList.add(map);


        // EV_SAICMG follows EV_SAICROEWE, and both use their own ids as lookup keys.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_SAICMG";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_SAICMG"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_SAICMG_zh"));
        map.put(KEY_ICON, "icon_saicmg");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_SAICMG"));
        map.put(KEY_SNAME_ZH, "MINGJUE");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_SGM";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_SGM"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_SGM_zh"));
        map.put(KEY_ICON, "icon_sgm");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_SGM"));
        map.put(KEY_SNAME_ZH, "ZHONGGUOTONGYONG");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_TRUMPCHI";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_TRUMPCHI"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_TRUMPCHI_zh"));
        map.put(KEY_ICON, "icon_trumpchi");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_TRUMPCHI"));
        map.put(KEY_SNAME_ZH, "GUANGQICHUANQI");

        manufacturerList.add(map);

        // EV_DONGNAN, at index 24, closes the first CHINA run. Its names come from "EV_SOUTHEAST".
        // Two more CHINA entries come after the EUROPE run at the end, so entries of one region
        // are not all contiguous.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_DONGNAN";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_SOUTHEAST"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_SOUTHEAST_zh"));
        map.put(KEY_ICON, "icon_dongnan");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_SOUTHEAST"));
        map.put(KEY_SNAME_ZH, "DOANGNAN");

        manufacturerList.add(map);

        // The ASIA run begins here and covers indices 25 to 30, from KIA through MITSUBISHI.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_KIA";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_KIA"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_KIA_zh"));
        map.put(KEY_ICON, "icon_kia");
        map.put(KEY_AREA_ID, AREA_ID_ASIA);
        map.put(KEY_SNAME, nameProvider.getName("EV_KIA"));
        map.put(KEY_SNAME_ZH, "QIYA");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_HYUNDAI";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_HYUNDAI"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_HYUNDAI_zh"));
        map.put(KEY_ICON, "icon_hyundai");
        map.put(KEY_AREA_ID, AREA_ID_ASIA);
        map.put(KEY_SNAME, nameProvider.getName("EV_HYUNDAI"));
        map.put(KEY_SNAME_ZH, "XIANDAI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_HONDA";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_HONDA"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_HONDA_zh"));
        map.put(KEY_ICON, "icon_honda");
        map.put(KEY_AREA_ID, AREA_ID_ASIA);
        map.put(KEY_SNAME, nameProvider.getName("EV_HONDA"));
        map.put(KEY_SNAME_ZH, "BENTIAN");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_TOYOTA";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_TOYOTA"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_TOYOTA_zh"));
        map.put(KEY_ICON, "icon_toyota");
        map.put(KEY_AREA_ID, AREA_ID_ASIA);
        map.put(KEY_SNAME, nameProvider.getName("EV_TOYOTA"));
        map.put(KEY_SNAME_ZH, "FENGTIAN");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_NISSAN";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_NISSAN"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_NISSAN_zh"));
        map.put(KEY_ICON, "icon_nissan");
        map.put(KEY_AREA_ID, AREA_ID_ASIA);
        map.put(KEY_SNAME, nameProvider.getName("EV_NISSAN"));
        map.put(KEY_SNAME_ZH, "RICHAN");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_MITSUBISHI";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_MITSUBISHI"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_MITSUBISHI_zh"));
        map.put(KEY_ICON, "icon_mitsubishi");
        map.put(KEY_AREA_ID, AREA_ID_ASIA);
        map.put(KEY_SNAME, nameProvider.getName("EV_MITSUBISHI"));
        map.put(KEY_SNAME_ZH, "SHANLING");

        manufacturerList.add(map);

        // The USA run covers indices 31 to 33: CHRYSLER, USAFORD and GM.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_CHRYSLER";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_CHRYSLER"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_CHRYSLER_zh"));
        map.put(KEY_ICON, "icon_chrysler");
        map.put(KEY_AREA_ID, AREA_ID_USA);
        map.put(KEY_SNAME, nameProvider.getName("EV_CHRYSLER"));
        map.put(KEY_SNAME_ZH, "KELAISILE");

        manufacturerList.add(map);

        // EV_USAFORD takes its names from "EV_FORD" and "EV_FORD_zh".
        map = new HashMap<String, String>();
        softwarePackageID = "EV_USAFORD";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_FORD"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_FORD_zh"));
        map.put(KEY_ICON, "icon_ford");
        map.put(KEY_AREA_ID, AREA_ID_USA);
        map.put(KEY_SNAME, nameProvider.getName("EV_FORD"));
        map.put(KEY_SNAME_ZH, "FUTE");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_GM";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_GM"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_GM_zh"));
        map.put(KEY_ICON, "icon_gm");
        map.put(KEY_AREA_ID, AREA_ID_USA);
        map.put(KEY_SNAME, nameProvider.getName("EV_GM"));
        map.put(KEY_SNAME_ZH, "TONGYONG");

        manufacturerList.add(map);

        // The EUROPE run begins here and covers indices 34 to 49. SPRINTER stores icon_benz, the
        // same icon value as the BENZ entry below.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_SPRINTER";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_SPRINTER"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_SPRINTER_zh"));
        map.put(KEY_ICON, "icon_benz");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_SPRINTER"));
        map.put(KEY_SNAME_ZH, "SPRINTER");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_BMW";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_BMW"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_BMW_zh"));
        map.put(KEY_ICON, "icon_bmw");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_BMW"));
        map.put(KEY_SNAME_ZH, "BAOMA");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_BENZ";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_BENZ"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_BENZ_zh"));
        map.put(KEY_ICON, "icon_benz");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_BENZ"));
        map.put(KEY_SNAME_ZH, "BENCHI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_PEUGEOT";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_PEUGEOT"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_PEUGEOT_zh"));
        map.put(KEY_ICON, "icon_peugeot");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_PEUGEOT"));
        map.put(KEY_SNAME_ZH, "BIAOZHI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_VW";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_VW"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_VW_zh"));
        map.put(KEY_ICON, "icon_vw");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_VW"));
        map.put(KEY_SNAME_ZH, "DAZHONG");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_RENAULT";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_RENAULT"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_RENAULT_zh"));
        map.put(KEY_ICON, "icon_renault");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_RENAULT"));
        map.put(KEY_SNAME_ZH, "LEINUO");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_CITROEN";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_CITROEN"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_CITROEN_zh"));
        map.put(KEY_ICON, "icon_citroen");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_CITROEN"));
        map.put(KEY_SNAME_ZH, "XUETIELONG");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_AUDI";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_AUDI"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_AUDI_zh"));
        map.put(KEY_ICON, "icon_audi");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_AUDI"));
        map.put(KEY_SNAME_ZH, "AODI");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_PORSCHE";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_PORSCHE"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_PORSCHE_zh"));
        map.put(KEY_ICON, "icon_porsche");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_PORSCHE"));
        map.put(KEY_SNAME_ZH, "BAOSHIJIE");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_VOLVO";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_VOLVO"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_VOLVO_zh"));
        map.put(KEY_ICON, "icon_volvo");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_VOLVO"));
        map.put(KEY_SNAME_ZH, "WOERWO");

        manufacturerList.add(map);

        // The icon value icon_opel stored here is also stored by the five blocks after it, so six
        // entries share one icon string.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_OPEL";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_OPEL"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_OPEL_zh"));
        map.put(KEY_ICON, "icon_opel");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, nameProvider.getName("EV_OPEL"));
        map.put(KEY_SNAME_ZH, "OUBAO");

        manufacturerList.add(map);

        // For this block and the next four, the short name is read with context.getString from an
        // Android string resource rather than from the provider, so name and sname come from
        // different sources. A null context throws NullPointerException here, after 45 maps have
        // been built, and no list is returned.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_JMEV";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_JMEV"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_JMEV_zh"));
        map.put(KEY_ICON, "icon_opel");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        // getString resolves the resource against the configuration of the given context, so this
        // short name follows that context's locale, not the provider.
        map.put(KEY_SNAME, context.getString(com.renvenix.x431.EV.R.string.EV_JMEV));
        map.put(KEY_SNAME_ZH, "JIANGLING");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_KARRY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_KARRY"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_KARRY_zh"));
        map.put(KEY_ICON, "icon_opel");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, context.getString(com.renvenix.x431.EV.R.string.EV_KARRY));
        map.put(KEY_SNAME_ZH, "KAIRUI");

        manufacturerList.add(map);

        // EV_YUEJINZY uses its own id as the lookup key and also as its sname_zh literal.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_YUEJINZY";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_YUEJINZY"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_YUEJINZY_zh"));
        map.put(KEY_ICON, "icon_opel");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, context.getString(com.renvenix.x431.EV.R.string.EV_YUEJINZY));
        map.put(KEY_SNAME_ZH, "YUEJINZY");

        manufacturerList.add(map);

        // EV_JETOUR also takes its short name from a string resource, which must exist under the
        // same resource name or this block will not compile.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_JETOUR";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_JETOUR"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_JETOUR_zh"));
        map.put(KEY_ICON, "icon_opel");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, context.getString(com.renvenix.x431.EV.R.string.EV_JETOUR));
        map.put(KEY_SNAME_ZH, "JIETU");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_CHDAIHATSU";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_CHDAIHATSU"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_CHDAIHATSU_zh"));
        map.put(KEY_ICON, "icon_opel");
        map.put(KEY_AREA_ID, AREA_ID_EUROPE);
        map.put(KEY_SNAME, context.getString(com.renvenix.x431.EV.R.string.EV_CHDAIHATSU));
        map.put(KEY_SNAME_ZH, "YIQISENYA");

        manufacturerList.add(map);




        // LUFENG and FUTIAN return to the CHINA tag and the provider-based short name, and they
        // are the last two entries, at indices 50 and 51.
        map = new HashMap<String, String>();
        softwarePackageID = "EV_LUFENG";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_LUFENG"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_LUFENG_zh"));
        map.put(KEY_ICON, "icon_lufeng");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_LUFENG"));
        map.put(KEY_SNAME_ZH, "LUFENG");

        manufacturerList.add(map);

        map = new HashMap<String, String>();
        softwarePackageID = "EV_FUTIAN";
        map.put(KEY_SOFTPACKAGE_ID, softwarePackageID);
        map.put(KEY_NAME, nameProvider.getName("EV_FUTIAN"));
        map.put(KEY_ROOT_NAME_ZH, nameProvider.getNameZh("EV_FUTIAN_zh"));
        map.put(KEY_ICON, "icon_futian");
        map.put(KEY_AREA_ID, AREA_ID_CN);
        map.put(KEY_SNAME, nameProvider.getName("EV_FUTIAN"));
        map.put(KEY_SNAME_ZH, "FUTIAN");

        manufacturerList.add(map);


        // The mutable ArrayList is returned directly. Nothing in this class keeps a reference to
        // it, so the caller holds the only one.
        return manufacturerList;
    }

}
