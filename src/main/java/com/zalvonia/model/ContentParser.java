/*
 * Walks only the top-level nodes of the parsed body and turns them, in document order, into
 * ContentBlocks.
 */
package com.zalvonia.model;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Splits an article's HTML into blocks: each top-level part with text is a text block (its HTML),
 * and the images of a part without text are image blocks (their src).
 */
public class ContentParser {

	public static List<ContentBlock> parse(String html) {
		List<ContentBlock> blocks = new ArrayList<ContentBlock>();
		for (Node node : Jsoup.parseBodyFragment(html).body().childNodes()) {
			if (node instanceof TextNode) {
				// Whitespace-only text between tags is dropped so that it does not become an empty
				// text block.
				if (!((TextNode) node).isBlank()) {
					blocks.add(new ContentBlock(0, node.outerHtml()));
				}
			} else if (node instanceof Element) {
				Element element = (Element) node;
				// hasText also counts text in descendants, so a paragraph holding both words and
				// an image stays one text block and its image is not emitted.
				if (element.hasText()) {
					blocks.add(new ContentBlock(0, element.outerHtml()));
				} else {
					// A text-free element gives one image block per descendant img that has a src;
					// a div with two images gives two blocks.
					for (Element img : element.select("img[src]")) {
						blocks.add(new ContentBlock(1, img.attr("src")));
					}
				}
			}
		}
		return blocks;
	}
}
