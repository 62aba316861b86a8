package net.soldavan.winefoxsspellbooks.entity.ai.memory;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 女仆要交给玩家的礼物。
 *
 * @param target 接收礼物的玩家
 * @param drops  要交付的物品
 */
public record MaidGiftDelivery(Player target, List<ItemStack> drops) {
}
