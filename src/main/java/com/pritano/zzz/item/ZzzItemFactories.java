/*
 * Builds the mod's item instances through static factories that prefer a platform-specific
 * subclass when one can be loaded. Each factory looks up a fully qualified class name with
 * Class.forName, calls its public constructor taking Item.Properties, and casts the result to
 * Item. Any ReflectiveOperationException (class absent, no such public constructor, constructor
 * threw, abstract class, access denied) sends it to the shared item class from
 * com.pritano.zzz.item.custom instead. Only createFlintPorcelloy probes a second name, a Fabric
 * class, before falling back. No state is kept: every call repeats the lookup and returns a new
 * instance.
 */
package com.pritano.zzz.item;

import com.pritano.zzz.item.custom.AntidotePotionItem;
import com.pritano.zzz.item.custom.BubblePlanetItem;
import com.pritano.zzz.item.custom.ChaoticSpearheadItem;
import com.pritano.zzz.item.custom.DongmingXinhuoItem;
import com.pritano.zzz.item.custom.FakeAntidotePotionItem;
import com.pritano.zzz.item.custom.FlintPorcelloyItem;
import com.pritano.zzz.item.custom.GaoguangDuwuItem;
import com.pritano.zzz.item.custom.GrandFinaleItem;
import com.pritano.zzz.item.custom.HanNiuBaItem;
import com.pritano.zzz.item.custom.HongniXiezouItem;
import com.pritano.zzz.item.custom.HuaguanLiufengItem;
import com.pritano.zzz.item.custom.LanshuangPushuoItem;
import com.pritano.zzz.item.custom.LieguangBangshenItem;
import com.pritano.zzz.item.custom.LiezhuQiangxiItem;
import com.pritano.zzz.item.custom.LingwuYushouItem;
import com.pritano.zzz.item.custom.LiuzhuanYingjingItem;
import com.pritano.zzz.item.custom.MasaierGaizhuangYuanjianItem;
import com.pritano.zzz.item.custom.MindOfNoSelfItem;
import com.pritano.zzz.item.custom.MoxiangZhuicaiItem;
import com.pritano.zzz.item.custom.QianchuiBailianItem;
import com.pritano.zzz.item.custom.QingmingSimingItem;
import com.pritano.zzz.item.custom.QishiYaodaiItem;
import com.pritano.zzz.item.custom.ShanjunPoshaItem;
import com.pritano.zzz.item.custom.SlotFlowLuminanceExtremeItem;
import com.pritano.zzz.item.custom.SlotFlowLuminanceItem;
import com.pritano.zzz.item.custom.SumengYongliuItem;
import com.pritano.zzz.item.custom.WangxiangHuiguangItem;
import com.pritano.zzz.item.custom.WeilieShijianItem;
import com.pritano.zzz.item.custom.WuxiHuiyongItem;
import com.pritano.zzz.item.custom.XianweiHuanxingItem;
import com.pritano.zzz.item.custom.XiuluoDaoItem;
import com.pritano.zzz.item.custom.XuanlanDuanzuiItem;
import com.pritano.zzz.item.custom.ZhimingLiyiItem;
import com.pritano.zzz.item.custom.ZongshiXuanlingJinluItem;

import net.minecraft.world.item.Item;

/**
 * Holds only static factories; callers pass the Item.Properties they have already configured and
 * get back an Item typed as the base class, so registration code does not depend on which subclass
 * was chosen.
 */
public final class ZzzItemFactories {
    /**
     * Private so the class cannot be instantiated; it has no instance members.
     */
    private ZzzItemFactories() {
    }

    /**
     * Returns a ForgeMindOfNoSelfItem when that class resolves, otherwise a MindOfNoSelfItem; the
     * properties reach exactly one constructor.
     */
    public static Item createMindOfNoSelf(Item.Properties properties) {
        try {
            // Class.forName loads and initializes the class through this class's loader; a missing
            // class raises ClassNotFoundException, caught below, but an Error from static
            // initialization or linking is not a ReflectiveOperationException and reaches the
            // caller.
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeMindOfNoSelfItem");
            // getConstructor sees only public constructors, so a non-public one yields
            // NoSuchMethodException and the fallback; an exception thrown inside the constructor
            // arrives wrapped in InvocationTargetException and also falls back, while a loaded
            // class that is not an Item fails the cast with ClassCastException, which is not
            // caught.
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            // Fallback used whenever the reflective path fails for any reflective reason, so a
            // misspelled name string also ends up here with no error reported.
            return new MindOfNoSelfItem(properties);
        }
    }

    /**
     * Tries three candidates in fixed order: the Forge class, then the Fabric class, then
     * FlintPorcelloyItem; the first that constructs wins, so if both platform classes were present
     * the Forge one is returned.
     */
    public static Item createFlintPorcelloy(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeFlintPorcelloyItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            // Reached only after the Forge lookup or construction failed for a reflective reason;
            // the same rules about public constructors and uncaught errors apply to this second
            // lookup.
            try {
                Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.FabricFlintPorcelloyItem");
                return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
            } catch (ReflectiveOperationException ignored2) {
                // Both platform attempts failed, so the shared class is built; the two caught
                // exceptions are discarded without logging.
                return new FlintPorcelloyItem(properties);
            }
        }
    }

    /**
     * Picks ForgeBubblePlanetItem if it loads with a public (Item.Properties) constructor, else
     * BubblePlanetItem.
     */
    public static Item createBubblePlanet(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeBubblePlanetItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new BubblePlanetItem(properties);
        }
    }

    /**
     * Same Forge-first lookup; the returned object is the platform subclass or
     * SlotFlowLuminanceItem, never null.
     */
    public static Item createSlotFlowLuminance(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeSlotFlowLuminanceItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new SlotFlowLuminanceItem(properties);
        }
    }

    /**
     * Independent of createSlotFlowLuminance: this looks up its own
     * ForgeSlotFlowLuminanceExtremeItem name, so either may resolve while the other falls back.
     */
    public static Item createSlotFlowLuminanceExtreme(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeSlotFlowLuminanceExtremeItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new SlotFlowLuminanceExtremeItem(properties);
        }
    }

    /**
     * Each call performs a fresh class lookup and returns a new GrandFinale instance; nothing is
     * cached between calls.
     */
    public static Item createGrandFinale(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeGrandFinaleItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new GrandFinaleItem(properties);
        }
    }

    /**
     * Falls back to ChaoticSpearheadItem when the Forge class name does not resolve or cannot be
     * constructed.
     */
    public static Item createChaoticSpearhead(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeChaoticSpearheadItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new ChaoticSpearheadItem(properties);
        }
    }

    /**
     * Resolves ForgeQingmingSimingItem by string, so renaming that class without updating the
     * literal silently selects QingmingSimingItem.
     */
    public static Item createQingmingSiming(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeQingmingSimingItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new QingmingSimingItem(properties);
        }
    }

    /**
     * Chooses ForgeAntidotePotionItem when it can be instantiated reflectively, otherwise
     * AntidotePotionItem, passing the same properties.
     */
    public static Item createAntidotePotion(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeAntidotePotionItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new AntidotePotionItem(properties);
        }
    }

    /**
     * Separate from createAntidotePotion: it probes ForgeFakeAntidotePotionItem, and its fallback
     * is FakeAntidotePotionItem, not AntidotePotionItem.
     */
    public static Item createFakeAntidotePotion(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeFakeAntidotePotionItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new FakeAntidotePotionItem(properties);
        }
    }

    /**
     * Forge-first lookup for DongmingXinhuo with the shared DongmingXinhuoItem as fallback.
     */
    public static Item createDongmingXinhuo(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeDongmingXinhuoItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new DongmingXinhuoItem(properties);
        }
    }

    /**
     * Returns whichever HuaguanLiufeng class can be built first: the Forge variant or
     * HuaguanLiufengItem.
     */
    public static Item createHuaguanLiufeng(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeHuaguanLiufengItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new HuaguanLiufengItem(properties);
        }
    }

    /**
     * Looks up ForgeZongshiXuanlingJinluItem; any reflective failure yields
     * ZongshiXuanlingJinluItem instead.
     */
    public static Item createZongshiXuanlingJinlu(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeZongshiXuanlingJinluItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new ZongshiXuanlingJinluItem(properties);
        }
    }

    /**
     * Forge variant when present, XuanlanDuanzuiItem otherwise; the caller cannot tell which from
     * the Item return type without an instanceof check.
     */
    public static Item createXuanlanDuanzui(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeXuanlanDuanzuiItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new XuanlanDuanzuiItem(properties);
        }
    }

    /**
     * Same two-step pattern for XianweiHuanxing, with no Fabric probe.
     */
    public static Item createXianweiHuanxing(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeXianweiHuanxingItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new XianweiHuanxingItem(properties);
        }
    }

    /**
     * Prefers ForgeGaoguangDuwuItem; GaoguangDuwuItem is built only when that preference fails.
     */
    public static Item createGaoguangDuwu(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeGaoguangDuwuItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new GaoguangDuwuItem(properties);
        }
    }

    /**
     * Reflective lookup of ForgeWangxiangHuiguangItem, falling back to WangxiangHuiguangItem with
     * identical properties.
     */
    public static Item createWangxiangHuiguang(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeWangxiangHuiguangItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new WangxiangHuiguangItem(properties);
        }
    }

    /**
     * Forge-first factory for MoxiangZhuicai; a constructor exception in the Forge class is
     * swallowed and replaced by the shared class.
     */
    public static Item createMoxiangZhuicai(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeMoxiangZhuicaiItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new MoxiangZhuicaiItem(properties);
        }
    }

    /**
     * Builds SumengYongliu via the Forge subclass if loadable, else SumengYongliuItem.
     */
    public static Item createSumengYongliu(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeSumengYongliuItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new SumengYongliuItem(properties);
        }
    }

    /**
     * Forge-first factory for LingwuYushou with LingwuYushouItem as the fallback.
     */
    public static Item createLingwuYushou(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeLingwuYushouItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new LingwuYushouItem(properties);
        }
    }

    /**
     * Returns ForgeShanjunPoshaItem or, on any ReflectiveOperationException, ShanjunPoshaItem.
     */
    public static Item createShanjunPosha(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeShanjunPoshaItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new ShanjunPoshaItem(properties);
        }
    }

    /**
     * Forge variant of HongniXiezou if available, otherwise HongniXiezouItem.
     */
    public static Item createHongniXiezou(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeHongniXiezouItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new HongniXiezouItem(properties);
        }
    }

    /**
     * Loads ForgeZhimingLiyiItem by name; the fallback ZhimingLiyiItem is referenced directly and
     * so must exist at compile time.
     */
    public static Item createZhimingLiyi(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeZhimingLiyiItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new ZhimingLiyiItem(properties);
        }
    }

    /**
     * Forge-first choice between ForgeWuxiHuiyongItem and WuxiHuiyongItem.
     */
    public static Item createWuxiHuiyong(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeWuxiHuiyongItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new WuxiHuiyongItem(properties);
        }
    }

    /**
     * Same pattern for WeilieShijian; only the Forge name is probed.
     */
    public static Item createWeilieShijian(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeWeilieShijianItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new WeilieShijianItem(properties);
        }
    }

    /**
     * Returns a LiezhuQiangxi item: the Forge subclass when it constructs and LiezhuQiangxiItem
     * when it does not.
     */
    public static Item createLiezhuQiangxi(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeLiezhuQiangxiItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new LiezhuQiangxiItem(properties);
        }
    }

    /**
     * Forge lookup for QianchuiBailian, with QianchuiBailianItem built on any reflective failure.
     */
    public static Item createQianchuiBailian(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeQianchuiBailianItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new QianchuiBailianItem(properties);
        }
    }

    /**
     * Chooses between ForgeQishiYaodaiItem and QishiYaodaiItem in that order.
     */
    public static Item createQishiYaodai(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeQishiYaodaiItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new QishiYaodaiItem(properties);
        }
    }

    /**
     * Forge-first factory for LieguangBangshen, falling back to LieguangBangshenItem.
     */
    public static Item createLieguangBangshen(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeLieguangBangshenItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new LieguangBangshenItem(properties);
        }
    }

    /**
     * Forge variant of LanshuangPushuo when loadable, otherwise LanshuangPushuoItem.
     */
    public static Item createLanshuangPushuo(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeLanshuangPushuoItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new LanshuangPushuoItem(properties);
        }
    }

    /**
     * Builds XiuluoDao from the Forge subclass or, failing that, XiuluoDaoItem.
     */
    public static Item createXiuluoDao(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeXiuluoDaoItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new XiuluoDaoItem(properties);
        }
    }

    /**
     * Forge-first lookup for LiuzhuanYingjing, with LiuzhuanYingjingItem as fallback.
     */
    public static Item createLiuzhuanYingjing(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeLiuzhuanYingjingItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new LiuzhuanYingjingItem(properties);
        }
    }

    /**
     * Probes ForgeMasaierGaizhuangYuanjianItem and otherwise builds MasaierGaizhuangYuanjianItem
     * from the same properties.
     */
    public static Item createMasaierGaizhuangYuanjian(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeMasaierGaizhuangYuanjianItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new MasaierGaizhuangYuanjianItem(properties);
        }
    }

    /**
     * Last factory, same pattern: ForgeHanNiuBaItem if it constructs, HanNiuBaItem otherwise; a
     * new factory in this style needs the full class name spelled exactly, including the package.
     */
    public static Item createHanNiuBa(Item.Properties properties) {
        try {
            Class<?> clazz = Class.forName("com.pritano.zzz.item.custom.ForgeHanNiuBaItem");
            return (Item) clazz.getConstructor(Item.Properties.class).newInstance(properties);
        } catch (ReflectiveOperationException ignored) {
            return new HanNiuBaItem(properties);
        }
    }
}
