/*
 * Rescales the cost and result counts of merchant offers while a qualifying player has a merchant
 * menu open, and writes the recorded originals back when that menu closes. The open handler checks
 * menu type and erosion state, finds the two ItemStack fields of MerchantOffer by reflection once,
 * then records and rewrites counts. The close handler only restores what the open handler recorded
 * in BACKUP, the map both handlers share, keyed by the menu's offer list.
 */
package com.pritano.zzz.villager;

import com.pritano.zzz.erosion.ErosionSystem;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 侵蚀特性「霸道」的交易调整。
 *
 * <p>交易 UI 打开期间临时调整每个报价：造价 A 数量 ×1.4（向上取整，不超过最大堆叠），
 * 结果数量 ×0.8（向下取整，至少 1）；关闭 UI 时按备份逐项还原。
 */
@Mod.EventBusSubscriber(modid = "zzz", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DomineeringTradeHandler {

    private static final Logger LOGGER = LogManager.getLogger("zzz");

    private static final double COST_MULTIPLIER = 1.4;   // 造价 +40%
    private static final double RESULT_MULTIPLIER = 0.8; // 结果数量 -20%

    // 每个报价列表的原始数量备份，关闭时 remove 并还原
    private static final Map<List<MerchantOffer>, Map<MerchantOffer, int[]>> BACKUP = new ConcurrentHashMap<>();

    // MerchantOffer 的 baseCostA / result 字段，靠反射扫描确定
    private static volatile Field baseCostAField;
    private static volatile Field resultField;
    /**
     * Set once resolution has been tried, even after a failure, so a failed lookup is not retried
     * and later open events change nothing.
     */
    private static volatile boolean fieldsResolved;

    private DomineeringTradeHandler() {
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getContainer() instanceof MerchantMenu menu)) {
            return;
        }
        Player player = event.getEntity();
        // Players who fail either check get unchanged offers and no backup entry.
        if (!ErosionSystem.shouldApplyNormalEffects(player) || !ErosionSystem.hasEffect(player, "domineering")) {
            return;
        }
        // If either field handle is missing, nothing is recorded or written.
        if (!resolveFields()) {
            return;
        }

        List<MerchantOffer> offers = menu.m_40075_();
        Map<MerchantOffer, int[]> perList = BACKUP.computeIfAbsent(offers, k -> new ConcurrentHashMap<>());
        for (MerchantOffer offer : offers) {
            // 只在首次见到该报价时记录原始数量，重复打开不会叠加缩放
            int[] original = perList.computeIfAbsent(offer, k -> new int[] {
                    readCount(baseCostAField, offer), readCount(resultField, offer)
            });
            // Scaling starts from the recorded original, not the current count. Example: cost 3
            // gives ceil(4.2) = 5; cost 50 gives about 70, capped at 64 when getMaxStack reports
            // 64; cost 0 still becomes 1.
            int newCost = Math.min(getMaxStack(baseCostAField, offer),
                    Math.max(1, (int) Math.ceil(original[0] * COST_MULTIPLIER)));
            // Result 3 gives floor(2.4) = 2, while result 1 gives floor(0.8) = 0 and is raised to
            // 1.
            int newResult = Math.max(1, (int) Math.floor(original[1] * RESULT_MULTIPLIER));
            writeCount(baseCostAField, offer, newCost);
            writeCount(resultField, offer, newResult);
        }
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (!(event.getContainer() instanceof MerchantMenu menu)) {
            return;
        }
        List<MerchantOffer> offers = menu.m_40075_();
        // remove both fetches and drops the backup, so a second close for the same list finds null
        // and leaves the counts alone; the erosion checks are not repeated here.
        Map<MerchantOffer, int[]> perList = BACKUP.remove(offers);
        if (perList == null) {
            return;
        }
        // Writes the recorded originals back; offers that were never recorded keep their current
        // counts.
        for (Map.Entry<MerchantOffer, int[]> e : perList.entrySet()) {
            writeCount(baseCostAField, e.getKey(), e.getValue()[0]);
            writeCount(resultField, e.getKey(), e.getValue()[1]);
        }
    }

    /**
     * Double-checked locking: the volatile flag lets later calls skip the lock, and classifyFields
     * assigns the handles before the flag is written, so a thread that sees the flag also sees
     * them. Returns true only when both handles were found.
     */
    private static boolean resolveFields() {
        if (fieldsResolved) {
            return baseCostAField != null && resultField != null;
        }
        synchronized (DomineeringTradeHandler.class) {
            if (fieldsResolved) {
                return baseCostAField != null && resultField != null;
            }
            try {
                classifyFields();
            } catch (Throwable t) {
                LOGGER.error("Domineering trade: failed to resolve MerchantOffer fields", t);
            }
            fieldsResolved = true;
            return baseCostAField != null && resultField != null;
        }
    }

    /**
     * Picks the fields by inspecting a live sample offer instead of relying on field names.
     */
    private static void classifyFields() throws ReflectiveOperationException {
        // 用三种不同物品构造样本报价，再按实例/物品辨认各 ItemStack 字段
        MerchantOffer sample = new MerchantOffer(
                new ItemStack(Items.f_42415_, 7),
                new ItemStack(Items.f_42417_, 3),
                new ItemStack(Items.f_42616_, 1),
                0, 0, 0, 1.0F);
        ItemStack costARef = sample.m_45358_();
        ItemStack costBRef = sample.m_45364_();
        ItemStack resultRef = sample.m_45368_();

        for (Field f : MerchantOffer.class.getDeclaredFields()) {
            if (f.getType() != ItemStack.class) {
                continue;
            }
            // Lets the later get calls reach non-public fields; readCount, writeCount and
            // getMaxStack reuse these same Field objects.
            f.setAccessible(true);
            ItemStack instance = (ItemStack) f.get(sample);
            // The result field is the one holding the very object m_45368_ returned, compared by
            // identity.
            if (instance == resultRef) {
                resultField = f;
            } else if (instance != costBRef && instance.m_41720_() == costARef.m_41720_()) {
                // 非 costB、物品与 costA 相同的字段即 baseCostA
                baseCostAField = f;
            }
        }
    }

    /**
     * Returns 0 when the handle is missing or unreadable; the open handler later raises a recorded
     * 0 to a count of 1.
     */
    private static int readCount(Field f, MerchantOffer offer) {
        if (f == null) {
            return 0;
        }
        try {
            return ((ItemStack) f.get(offer)).m_41613_();
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    /**
     * A missing handle makes this a silent no-op; an access failure is only logged, and the offer
     * keeps its current count.
     */
    private static void writeCount(Field f, MerchantOffer offer, int count) {
        if (f == null) {
            return;
        }
        try {
            ((ItemStack) f.get(offer)).m_41764_(count);
        } catch (IllegalAccessException e) {
            LOGGER.warn("Domineering trade: failed to modify offer count: {}", e.getMessage());
        }
    }

    /**
     * Falls back to 64 when the handle is missing or unreadable, which still caps the scaled cost.
     */
    private static int getMaxStack(Field f, MerchantOffer offer) {
        if (f == null) {
            return 64;
        }
        try {
            return ((ItemStack) f.get(offer)).m_41741_();
        } catch (IllegalAccessException e) {
            return 64;
        }
    }
}
