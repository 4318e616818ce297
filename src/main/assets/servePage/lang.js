// A help page shows its Chinese text when its lang is Simplified Chinese (the app's ?lang=zh-CN).
if (/[?&]lang=zh(-CN)?(&|$)/.test(location.search)) {
    document.querySelector('div[lang=en]').hidden = true;
    document.querySelector('div[lang=zh]').hidden = false;
    document.title = document.querySelector('div[lang=zh] h1').textContent;
}
