/*
 * Holds fixed tables of image file names and small index lists as public static arrays, with no
 * methods. The third table's values fall in the index range of the second table's four map names,
 * so it can be read as picking one map per row.
 */
package unnamed;

/**
 * Declared final, with no instance members, so it serves only as a holder for these shared arrays.
 */
public final class GameAssetNames {
    /**
     * Seventy sprite file names, nearly all PNG with one GIF; any code reading them depends on
     * each name's position in this order.
     */
    public static final String[] spriteFileNames = {
        "m0.png",
        "m1.png",
        "m2.png",
        "m3.png",
        "m4.png",
        "m5.png",
        "m6.png",
        "m7.png",
        "m8.png",
        "m9.png",
        "loading1.png",
        "tu.png",
        "LOGO.png",
        "bing_pao_dan.png",
        "fei_dan.png",
        "qi_zhong_ji.png",
        "fei_ji.png",
        "dao_dan_fenjie.png",
        "jing_kou.png",
        "BOSS2_ji_guang.png",
        "BOSS1.png",
        "di_lei.png",
        "lei_da.png",
        "pao_tai.png",
        "pao_tai_huoguang.png",
        "sheng_hua_gongchang.png",
        "hong_qi.png",
        "qi_zhi.png",
        "pao_ting.png",
        "BOSS4.png",
        "BOSS3.png",
        "BOSS2.png",
        "fulu.png",
        "sha_mo_zhang_ai.png",
        "hu_dun.png",
        "tie_zha_lan.png",
        "tie_si_wang.png",
        "shu.png",
        "feng_che.png",
        "fang_wu_3.png",
        "fang_wu_2.png",
        "fang_wu_1.png",
        "jiang_luo_san.png",
        "huojianbing.png",
        "bing4.png",
        "bing3.png",
        "bing2.png",
        "da_bao_zha.png",
        "waker.gif",
        "bao_zha.png",
        "mu_xiang_youtong.png",
        "zhi_sheng_ji.png",
        "wu_pin.png",
        "tan_ke_gongchang.png",
        "dao_dan_fashejing.png",
        "pao_dan.png",
        "ji_qiang_dibao.png",
        "dan_zhao_dian.png",
        "zhu_jue_pao_huo.png",
        "ji_guang1.png",
        "ji_guang2.png",
        "bing1.png",
        "item_paota.png",
        "item_difangzhanche_06.png",
        "item_difangzhanche_05.png",
        "item_difangzhanche_04.png",
        "item_difangzhanche_03.png",
        "item_difangzhanche_02.png",
        "item_difangzhanche_01.png",
        "zhujiao.png"
    };

    /**
     * Numeric suffixes are out of order: position 1 holds Map_04.png and position 3 holds
     * Map_03.png.
     */
    public static final String[] mapFileNames = {
        "Map_01.png",
        "Map_04.png",
        "Map_02.png",
        "Map_03.png"
    };

    /**
     * Fourteen single-element rows, each value in 0..3; {3} maps to Map_03.png, {1} to Map_04.png.
     */
    public static final int[][] levelMapIndices = {
        {3},
        {3},
        {0},
        {0},
        {0},
        {2},
        {0},
        {0},
        {1},
        {1},
        {0},
        {0},
        {0},
        {0}
    };
}
