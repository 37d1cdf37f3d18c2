/*
 * Declares every item of the "zzz" namespace and one creative tab that lists them, using
 * Architectury deferred registers. Each item field passes an id string and a factory lambda to the
 * private register helper, which queues the entry on ITEMS. Nothing is built until the public
 * register() method hands both registers to the platform, so the RegistrySupplier fields can only
 * resolve after that point. The tab's icon and contents lambdas call get() on those same
 * suppliers, so they rely on the items having been registered before the tab is displayed.
 * TACTICAL_PRISMS groups a subset of the suppliers for code elsewhere to iterate.
 */
package com.pritano.zzz.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Static holder only: all state lives in static fields, which the JVM initializes top to bottom,
 * so declaration order below is significant.
 */
public final class ZzzItems {

    /**
     * The private constructor blocks instances; the class is used only through its static members.
     */
    private ZzzItems() {
    }

    /**
     * Both registers must stay declared above every item field, because the register helper reads
     * ITEMS while the later static initializers run; if it were moved below them, it would still
     * be null and the first registration would throw.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("zzz", Registries.f_256913_);
    /**
     * The tab goes in its own register, queued separately from the items so register() can submit
     * the two in a fixed order.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create("zzz", Registries.f_279569_);

    /**
     * The string is the registry path, not the field name; "isshim_muga" becomes the id, so
     * renaming the field is harmless but changing the string changes which id the item is saved
     * and looked up under.
     */
    public static final RegistrySupplier<Item> MIND_OF_NO_SELF = register("isshim_muga",
        () -> ZzzItemFactories.createMindOfNoSelf(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    /**
     * Each entry builds a fresh Properties chain inside the lambda, so the factory runs only when
     * the deferred register fires, not during class loading.
     */
    public static final RegistrySupplier<Item> FLINT_PORCELLOY = register("flint_porcelloy",
        () -> ZzzItemFactories.createFlintPorcelloy(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.RARE)
            .m_41486_()));

    public static final RegistrySupplier<Item> BUBBLE_PLANET = register("bubble_planet",
        () -> ZzzItemFactories.createBubblePlanet(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    public static final RegistrySupplier<Item> GRAND_FINALE = register("grand_finale",
        () -> ZzzItemFactories.createGrandFinale(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    /**
     * Field name and id diverge here, as they do for many entries below: CHAOTIC_SPEARHEAD is
     * stored as "dancing_spearhead", so searches by id must use the string.
     */
    public static final RegistrySupplier<Item> CHAOTIC_SPEARHEAD = register("dancing_spearhead",
        () -> ZzzItemFactories.createChaoticSpearhead(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    public static final RegistrySupplier<Item> SLOT_FLOW_LUMINANCE = register("temporal_lumiflux",
        () -> ZzzItemFactories.createSlotFlowLuminance(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    /**
     * A separate registration from SLOT_FLOW_LUMINANCE, with its own id and factory method, though
     * its properties chain is identical.
     */
    public static final RegistrySupplier<Item> SLOT_FLOW_LUMINANCE_EXTREME = register("temporal_lumiflux_extreme",
        () -> ZzzItemFactories.createSlotFlowLuminanceExtreme(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    public static final RegistrySupplier<Item> QINGMING_SIMING = register("qingming_arbiter",
        () -> ZzzItemFactories.createQingmingSiming(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    /**
     * Unlike the single-item entries, this chain passes 16 to m_41487_, as do FAKE_ANTIDOTE and
     * MASAIER_GAIZHUANG_YUANJIAN; the remaining items all pass 1.
     */
    public static final RegistrySupplier<Item> ANTIDOTE_POTION = register("antidote_potion",
        () -> ZzzItemFactories.createAntidotePotion(new Item.Properties()
            .m_41487_(16)
            .m_41497_(Rarity.RARE)
            .m_41486_()));

    /**
     * This chain ends after the Rarity call and, unlike every other entry, has no m_41486_() call,
     * so its properties differ from ANTIDOTE_POTION beyond rarity.
     */
    public static final RegistrySupplier<Item> FAKE_ANTIDOTE = register("fake_antidote",
        () -> ZzzItemFactories.createFakeAntidotePotion(new Item.Properties()
            .m_41487_(16)
            .m_41497_(Rarity.UNCOMMON)));

    public static final RegistrySupplier<Item> DONGMING_XINHUO = register("flame_of_illumination",
        () -> ZzzItemFactories.createDongmingXinhuo(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.EPIC)
            .m_41486_()));

    public static final RegistrySupplier<Item> HUAGUAN_LIUFENG = register("candescent_wind_crown",
            () -> ZzzItemFactories.createHuaguanLiufeng(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> XUANLAN_DUANZUI = register("whirlwind_judgment",
            () -> ZzzItemFactories.createXuanlanDuanzui(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> XIANWEI_HUANXING = register("ouroboros_loop",
            () -> ZzzItemFactories.createXianweiHuanxing(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    /**
     * Registered among the prism-style entries but left out of TACTICAL_PRISMS, so code walking
     * that list will not see it; it still appears in the creative tab.
     */
    public static final RegistrySupplier<Item> ZONGSHI_XUANLING_JINLU = register("gold_talisman_of_mystic_feathers",
            () -> ZzzItemFactories.createZongshiXuanlingJinlu(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistrySupplier<Item> GAOGUANG_DUWU = register("spotlight_solo",
            () -> ZzzItemFactories.createGaoguangDuwu(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> WANGXIANG_HUIGUANG = register("delusions_glow",
            () -> ZzzItemFactories.createWangxiangHuiguang(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> MOXIANG_ZHUICAI = register("dying_descent",
            () -> ZzzItemFactories.createMoxiangZhuicai(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> SUMENG_YONGLIU = register("dream_surge",
            () -> ZzzItemFactories.createSumengYongliu(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> LINGWU_YUSHOU = register("shamans_charm",
            () -> ZzzItemFactories.createLingwuYushou(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> SHANJUN_POSHA = register("mountain_king_banishes_evil",
            () -> ZzzItemFactories.createShanjunPosha(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> HONGNI_XIEZOU = register("rainbow_concerto",
            () -> ZzzItemFactories.createHongniXiezou(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> ZHIMING_LIYI = register("lethal_etiquette",
            () -> ZzzItemFactories.createZhimingLiyi(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> WUXI_HUIYONG = register("mist_tide_resurgence",
            () -> ZzzItemFactories.createWuxiHuiyong(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> WEILIE_SHIJIAN = register("encircle_and_hunt",
            () -> ZzzItemFactories.createWeilieShijian(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> LIEZHU_QIANGXI = register("smashing_onslaught",
            () -> ZzzItemFactories.createLiezhuQiangxi(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> QIANCHUI_BAILIAN = register("hammered_to_perfection",
            () -> ZzzItemFactories.createQianchuiBailian(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> QISHI_YAODAI = register("knights_belt",
            () -> ZzzItemFactories.createQishiYaodai(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> LIEGUANG_BANGSHEN = register("piercing_light",
            () -> ZzzItemFactories.createLieguangBangshen(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> LANSHUANG_PUSHUO = register("frostmist_enigma",
            () -> ZzzItemFactories.createLanshuangPushuo(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> XIULUO_DAO = register("the_way_of_asura",
            () -> ZzzItemFactories.createXiuluoDao(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    public static final RegistrySupplier<Item> LIUZHUAN_YINGJING = register("flowing_reflection",
            () -> ZzzItemFactories.createLiuzhuanYingjing(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()));

    /**
     * Passes 16 to m_41487_ with RARE rarity, matching ANTIDOTE_POTION's properties though it
     * comes from a different factory.
     */
    public static final RegistrySupplier<Item> MASAIER_GAIZHUANG_YUANJIAN = register("marcel_modified_part",
            () -> ZzzItemFactories.createMasaierGaizhuangYuanjian(new Item.Properties()
                .m_41487_(16)
                .m_41497_(Rarity.RARE)
                .m_41486_()));

    /**
     * The last item field; any new item must be declared above TACTICAL_PRISMS and ZZZ_TAB if
     * either refers to it, or List.of would receive a null field.
     */
    public static final RegistrySupplier<Item> HAN_NIU_BA = register("hannibull",
            () -> ZzzItemFactories.createHanNiuBa(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE)
                .m_41486_()));

    /**
     * Immutable list of 24 suppliers, not items; call get() on each only after registration. It
     * excludes MIND_OF_NO_SELF, FLINT_PORCELLOY, both SLOT_FLOW_LUMINANCE entries,
     * QINGMING_SIMING, ZONGSHI_XUANLING_JINLU, the two antidotes, MASAIER_GAIZHUANG_YUANJIAN and
     * HAN_NIU_BA. List.of rejects nulls, so it must follow all the fields it names.
     */
    public static final List<RegistrySupplier<Item>> TACTICAL_PRISMS = List.of(
            BUBBLE_PLANET,
            GRAND_FINALE,
            CHAOTIC_SPEARHEAD,
            DONGMING_XINHUO,
            HUAGUAN_LIUFENG,
            XUANLAN_DUANZUI,
            XIANWEI_HUANXING,
            GAOGUANG_DUWU,
            WANGXIANG_HUIGUANG,
            MOXIANG_ZHUICAI,
            SUMENG_YONGLIU,
            LINGWU_YUSHOU,
            SHANJUN_POSHA,
            HONGNI_XIEZOU,
            ZHIMING_LIYI,
            WUXI_HUIYONG,
            WEILIE_SHIJIAN,
            LIEZHU_QIANGXI,
            QIANCHUI_BAILIAN,
            QISHI_YAODAI,
            LIEGUANG_BANGSHEN,
            LANSHUANG_PUSHUO,
            XIULUO_DAO,
            LIUZHUAN_YINGJING
    );

    /**
     * Registered under the same "zzz" id as the namespace, but in the tab register, so it does not
     * clash with item ids; the builder gets Row.BOTTOM and 4, a text component from the
     * "creativetab.zzz.zzz" key, and an icon lambda that creates a new ItemStack of
     * MIND_OF_NO_SELF on each call.
     */
    public static final RegistrySupplier<CreativeModeTab> ZZZ_TAB = CREATIVE_TABS.register("zzz",
        () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.BOTTOM, 4)
            .m_257941_(Component.m_237115_("creativetab.zzz.zzz"))
            .m_257737_(() -> new ItemStack(MIND_OF_NO_SELF.get()))
            .m_257501_((params, output) -> {
            // Tab order follows these calls, not declaration order: the four standalone items
            // first, then FLINT_PORCELLOY and the prism list order, then the consumables and
            // parts, with ZONGSHI_XUANLING_JINLU last. All 34 registered items appear exactly
            // once, so a new item must be added here by hand to show in the tab.
            output.m_246326_(MIND_OF_NO_SELF.get());
            output.m_246326_(SLOT_FLOW_LUMINANCE.get());
            output.m_246326_(SLOT_FLOW_LUMINANCE_EXTREME.get());
            output.m_246326_(QINGMING_SIMING.get());
            output.m_246326_(FLINT_PORCELLOY.get());
            output.m_246326_(BUBBLE_PLANET.get());
            output.m_246326_(GRAND_FINALE.get());
            output.m_246326_(CHAOTIC_SPEARHEAD.get());
            output.m_246326_(DONGMING_XINHUO.get());
            output.m_246326_(HUAGUAN_LIUFENG.get());
            output.m_246326_(XUANLAN_DUANZUI.get());
            output.m_246326_(XIANWEI_HUANXING.get());
            output.m_246326_(GAOGUANG_DUWU.get());
            output.m_246326_(WANGXIANG_HUIGUANG.get());
            output.m_246326_(MOXIANG_ZHUICAI.get());
            output.m_246326_(SUMENG_YONGLIU.get());
            output.m_246326_(LINGWU_YUSHOU.get());
            output.m_246326_(SHANJUN_POSHA.get());
            output.m_246326_(HONGNI_XIEZOU.get());
            output.m_246326_(ZHIMING_LIYI.get());
            output.m_246326_(WUXI_HUIYONG.get());
            output.m_246326_(WEILIE_SHIJIAN.get());
            output.m_246326_(LIEZHU_QIANGXI.get());
            output.m_246326_(QIANCHUI_BAILIAN.get());
            output.m_246326_(QISHI_YAODAI.get());
            output.m_246326_(LIEGUANG_BANGSHEN.get());
            output.m_246326_(LANSHUANG_PUSHUO.get());
            output.m_246326_(XIULUO_DAO.get());
            output.m_246326_(LIUZHUAN_YINGJING.get());
            // Both antidotes are accepted with their own suppliers, so the tab shows them as
            // separate entries even though they share a stack size of 16.
            output.m_246326_(ANTIDOTE_POTION.get());
            output.m_246326_(FAKE_ANTIDOTE.get());
            output.m_246326_(MASAIER_GAIZHUANG_YUANJIAN.get());
            output.m_246326_(HAN_NIU_BA.get());
            output.m_246326_(ZONGSHI_XUANLING_JINLU.get());
        }).m_257652_());

    /**
     * Must be called once during mod initialization; before it runs, every RegistrySupplier here
     * is unresolved, and calling get() on one would fail.
     */
    public static void register() {
        // Items are submitted first so the tab, submitted next, can resolve them in its icon and
        // contents lambdas.
        ITEMS.register();
        CREATIVE_TABS.register();
    }

    /**
     * Generic so a factory returning an Item subclass keeps its type; every field here stores the
     * result as RegistrySupplier of Item. This is the only path by which items reach ITEMS, which
     * keeps them all in the "zzz" namespace.
     */
    private static <T extends Item> RegistrySupplier<T> register(String name, Supplier<T> supplier) {
        return ITEMS.register(name, supplier);
    }
}
